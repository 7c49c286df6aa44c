/*
 * Function object writing an Int into the game's statusMutable value.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager

internal class FavoritesTabStatusUpdater(val game: GameManager) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        game.statusMutable.value = p1
    }
}
