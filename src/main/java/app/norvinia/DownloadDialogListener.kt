/*
 * Forwards each Boolean it receives into the activity's showDownloadDialogNative state holder.
 */
package app.norvinia

class DownloadDialogListener(
    private val activity: GameActivity,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        activity.showDownloadDialogNative.value = it
    }
}
