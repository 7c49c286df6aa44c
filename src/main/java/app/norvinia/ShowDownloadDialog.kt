package app.norvinia

import androidx.media3.common.util.UnstableApi

class ShowDownloadDialog(
    private val activity: GameActivity,
) : () -> Unit {
    /**
     * Opens the dialog without touching the stored URL or downloadChosen.
     */
    @OptIn(UnstableApi::class)
    override fun invoke() {
        activity.showDownloadDialog()
    }
}
