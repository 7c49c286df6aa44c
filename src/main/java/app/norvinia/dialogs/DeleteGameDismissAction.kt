package com.pelreno.lemuroid.app.norvinia.dialogs

import com.pelreno.lemuroid.app.norvinia.DialogManager

/**
 * Cancel button handler. It only hides the dialog.
 */
internal class DeleteGameDismissAction(
    private val dialogManager: DialogManager
) : () -> Unit {

    override fun invoke() {
        dialogManager.setVisibility(false)
    }
}
