/*
 * Each call creates a new Compose state seeded from the game's current progress value.
 */
package app.norvinia.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.norvinia.models.GameManager

class GameProgressState(private val game: GameManager) : () -> MutableState<Float> {
    override fun invoke() = mutableStateOf(game.progress)
}
