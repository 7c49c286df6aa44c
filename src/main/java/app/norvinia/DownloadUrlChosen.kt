package app.norvinia

import androidx.media3.common.util.UnstableApi
import kotlin.jvm.internal.Ref

class DownloadUrlChosen(
    private val gameDownloadUrl: Ref.ObjectRef<String>,
    private val activity: GameActivity,
) : (String) -> Unit {
    /**
     * Stores the URL in the shared Ref, and the option's language in the game, and sets
     * downloadChosen before the dialog is shown.
     */
    @OptIn(UnstableApi::class)
    override fun invoke(downloadUrl: String) {
        gameDownloadUrl.element = downloadUrl
        activity.game?.gameLang = activity.game!!.downloadOptions.first { it.downloadUrl == downloadUrl }.lang
        activity.downloadChosen = true
        activity.showDownloadDialog()
    }
}
