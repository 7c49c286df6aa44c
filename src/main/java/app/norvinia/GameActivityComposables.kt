package app.norvinia

import androidx.compose.runtime.Composable
import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener
import app.norvinia.models.Tab
import app.norvinia.tabs.GamesTab

/**
 * Stored once in the object, so every caller gets the same lambda instance.
 */
internal object GameActivityComposables {
    // Shows the games tab and forwards the chosen game to the open listener
    val gamesTabContent: @Composable () -> Unit = {
        GamesTab().Show(Tab.gamesTabController) { GameActionListener.onGameAction(it, MainActivityNorvinia.mainActivity, GameAction.OPEN) }
    }
}
