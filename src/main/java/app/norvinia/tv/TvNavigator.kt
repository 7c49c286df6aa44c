/*
 * Keeps the current TV screen in Compose state, so readers recompose when it changes; no history
 * stack is kept.
 */
package app.norvinia.tv

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Simple state-based navigator for TV Compose navigation.
 */
class TvNavigator {
    var currentScreen: TvScreen by mutableStateOf(TvScreen.Home)
        private set

    fun navigateTo(screen: TvScreen) {
        currentScreen = screen
    }

    fun goBack(): Boolean {
        // Returns false only when already on Home; otherwise resets to Home.
        return if (currentScreen != TvScreen.Home) {
            currentScreen = TvScreen.Home
            true
        } else {
            false
        }
    }
}
