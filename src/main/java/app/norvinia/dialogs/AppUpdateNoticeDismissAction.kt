/*
 * Dismiss callback for the update notice; invoking it does nothing.
 */
package app.norvinia.dialogs

internal object AppUpdateNoticeDismissAction : () -> Unit {
    override fun invoke() {
    }
}
