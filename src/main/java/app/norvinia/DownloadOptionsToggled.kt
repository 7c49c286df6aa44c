/*
 * Sets whether the game activity's download options dialog is shown.
 */
package app.norvinia

class DownloadOptionsToggled(
    private val activity: GameActivity,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.showDownloadOptionsDialog.value = visible
    }
}
