/*
 * Click handler that hides the delete dialog, then deletes the game stored in DeleteGame, if one
 * was set.
 */
package app.norvinia.dialogs

import android.content.Context
import app.norvinia.install.GameInstallManager
import app.norvinia.util.DialogManager

internal class DeleteGameDeleteAction(
    private val dialogManager: DialogManager,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        dialogManager.setVisibility(false)
        // Skipped when setGame was never called.
        DeleteGame.game?.let {
            GameInstallManager.deleteGame(context, it)
        }
    }
}
