/*
 * Writes a status code into the game's observable status state.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager

class GameStatusSetter(private val game: GameManager) : (Int) -> Unit {
    override fun invoke(status: Int) {
        game.statusMutable.value = status
    }
}
