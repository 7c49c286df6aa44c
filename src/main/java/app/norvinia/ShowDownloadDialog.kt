/*
 * Forwards a call with no arguments to the activity's showDownloadDialog.
 */
package app.norvinia

class ShowDownloadDialog(
    private val activity: GameActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showDownloadDialog()
    }
}
