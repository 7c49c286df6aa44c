/*
 * Function object that writes a Boolean into the game's favoriteMutable value.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager

internal class FavoritesTabFavoriteUpdater(val game: GameManager) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        game.favoriteMutable.value = p1
    }
}
