/*
 * Each call creates a new Compose state seeded from the game's current status.
 */
package app.norvinia.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.norvinia.models.GameManager

class GameStatusState(private val game: GameManager) : () -> MutableState<Int> {
    override fun invoke() = mutableStateOf(game.status)
}
