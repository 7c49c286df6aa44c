package com.pelreno.lemuroid.app.norvinia.tabs

import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.dialogs.DeleteGame
import com.pelreno.lemuroid.app.norvinia.models.GameManager

internal class DeleteGameAction(
    private val game: GameManager
) : () -> Unit {
    override fun invoke() {
        // Set the shared target first so it is in place when the dialog becomes visible.
        DeleteGame.game = game
        MainActivityNorvinia.getDeleteDialogManager().setVisibility(true)
    }
}
