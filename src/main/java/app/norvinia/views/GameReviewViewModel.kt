/*
 * The flag is stored in the companion object, so all instances share one observable Compose state.
 */
package app.norvinia.views

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GameReviewViewModel : ViewModel() {
    companion object {
        private val showRateGameState = mutableStateOf(false)

        var showRateGame: Boolean
            get() = showRateGameState.value
            set(value) { showRateGameState.value = value }
    }
}
