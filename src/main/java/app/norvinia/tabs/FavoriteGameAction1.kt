/*
 * Zero-argument action that hands its context and game to the install manager's favorite call.
 */
package app.norvinia.tabs

import android.content.Context
import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameManager

class FavoriteGameAction1(private val context: Context, private val game: GameManager) : () -> Unit {
    override fun invoke() {
        GameInstallManager.favoriteGame(context, game)
    }
}
