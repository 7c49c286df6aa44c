/*
 * Stores the chosen download URL in the shared reference, sets the game language from the download
 * option with that URL, marks the choice as made, then opens the download dialog.
 */
package app.norvinia

import kotlin.jvm.internal.Ref

class DownloadUrlChosen(
    private val gameDownloadUrl: Ref.ObjectRef<String>,
    private val activity: GameActivity,
) : (String) -> Unit {
    override fun invoke(downloadUrl: String) {
        gameDownloadUrl.element = downloadUrl
        // The option's language names the archive and the installed game
        activity.game?.gameLang = activity.game!!.downloadOptions.first { it.downloadUrl == downloadUrl }.lang
        activity.downloadChosen = true
        activity.showDownloadDialog()
    }
}
