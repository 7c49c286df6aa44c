/*
 * Function object that writes a Float into the game's progressMutable value.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager

internal class FavoritesTabProgressUpdater(val game: GameManager) : (Float) -> Unit {
        override fun invoke(p1: Float) {
            game.progressMutable.value = p1
        }
    }
