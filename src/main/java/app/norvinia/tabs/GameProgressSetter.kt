/*
 * Writes a new progress value into the game's observable progress state.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager

class GameProgressSetter(private val game: GameManager) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        game.progressMutable.value = progress
    }
}
