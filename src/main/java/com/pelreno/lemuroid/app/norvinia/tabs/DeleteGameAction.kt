/*
 * Starts deleting a game: it stores the game in DeleteGame's shared field first, then sets the
 * delete dialog manager to visible.
 */
package com.pelreno.lemuroid.app.norvinia.tabs

import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.dialogs.DeleteGame
import com.pelreno.lemuroid.app.norvinia.models.GameManager

class DeleteGameAction(private val game: GameManager) : () -> Unit {
    override fun invoke() {
        DeleteGame.game = game
        MainActivityNorvinia.deleteDialogManager.visibility = true
    }
}
