/*
 * Click handler that only hides the dialog and leaves the stored game untouched.
 */
package app.norvinia.dialogs

import app.norvinia.util.DialogManager

internal class DeleteGameDismissAction(
    private val dialogManager: DialogManager
) : () -> Unit {

    override fun invoke() {
        dialogManager.setVisibility(false)
    }
}
