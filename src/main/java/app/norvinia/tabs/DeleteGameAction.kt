/*
 * Stores one game as the delete target and shows the delete dialog.
 */
package app.norvinia.tabs

import app.norvinia.MainActivityNorvinia
import app.norvinia.dialogs.DeleteGame
import app.norvinia.models.GameManager

internal class DeleteGameAction(
    private val game: GameManager
) : () -> Unit {
    override fun invoke() {
        // Set before showing, so the target is already in place when the dialog becomes visible.
        DeleteGame.game = game
        MainActivityNorvinia.deleteDialogManager.setVisibility(true)
    }
}
