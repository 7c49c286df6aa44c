/*
 * Writes a new favorite flag into the game's observable favorite state.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager

class GameFavoriteSetter(private val game: GameManager) : (Boolean) -> Unit {
    override fun invoke(favorite: Boolean) {
        game.favoriteMutable.value = favorite
    }
}
