/*
 * Each call creates a new Compose state seeded from the game's current favorite flag.
 */
package app.norvinia.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.norvinia.models.GameManager

class GameFavoriteState(private val game: GameManager) : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(game.favorite)
}
