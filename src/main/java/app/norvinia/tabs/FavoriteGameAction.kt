/*
 * Packages the favorite request for one game as a no-argument callback that a UI click handler can
 * take directly.
 */
package app.norvinia.tabs

import android.content.Context

import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameManager

internal class FavoriteGameAction(
    private val context: Context,
    private val game: GameManager
) : () -> Unit {
    override fun invoke() {
        GameInstallManager.favoriteGame(context, game)
    }
}
