/*
 * Dispatches a numeric action code for one game: 0 goes to the install manager's favorite call, 1
 * opens the delete dialog, 2 opens the game through the supplied callback and 3 starts a download.
 * The when has no else branch, so any other code does nothing.
 */
package app.norvinia.tabs

import android.content.Context
import android.widget.Toast
import com.pelreno.lemuroid.R
import app.norvinia.install.GameInstallManager
import app.norvinia.MainActivityNorvinia
import app.norvinia.dialogs.DeleteGame
import app.norvinia.models.GameManager
import app.norvinia.gamesManager.model.GameStatus

class GameActionHandler(private val context: Context, private val openGame: (GameManager) -> Unit) : (Int, GameManager) -> Unit {
    override fun invoke(action: Int, game: GameManager) {
        when (action) {
            // Toggle favorite
            0 -> GameInstallManager.favoriteGame(context, game)
            // Ask for deletion
            1 -> {
                DeleteGame.game = game
                MainActivityNorvinia.deleteDialogManager.setVisibility(true)
            }
            // Open
            2 -> {
                openGame(game)
            }
            // Download
            3 -> {
                // Progress and status are reset before the download call, so the game reads as
                // zero progress and waiting until the download reports otherwise.
                game.progress = 0F
                game.status = GameStatus.WAITING_DOWNLOAD
                // The callback receives a success flag, and only a false result is reported, as a
                // long toast.
                game.download(context) {
                    if (!it)
                        Toast.makeText(
                            context,
                            context.getString(R.string.error_to_download_2),
                            Toast.LENGTH_LONG
                        ).show()
                }
            }
        }
    }
}
