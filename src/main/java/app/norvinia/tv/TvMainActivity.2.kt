package app.norvinia.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.tv.components.TvSidebar
import app.norvinia.tv.screens.TvDownloadsScreen
import app.norvinia.tv.screens.TvGameDetailScreen
import app.norvinia.tv.screens.TvHomeScreen
import app.norvinia.tv.screens.TvSearchScreen
import app.norvinia.tv.viewmodel.TvViewModel
import app.norvinia.util.Style

@Composable
fun TvApp(model: TvViewModel, navigator: TvNavigator, onInstallGameManager: (GameManager) -> Unit) {
    // Starts hidden. Only the sidebar's focus callback changes it, so the sidebar shows exactly
    // while it holds focus.
    var sidebarVisible by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Style.Color.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Sidebar
        TvSidebar(
            currentScreen = navigator.currentScreen,
            isVisible = sidebarVisible,
            onNavigate = remember(navigator) {
                { screen: TvScreen -> navigator.navigateTo(screen) }
            },
            onFocusChanged = remember {
                { focused: Boolean -> sidebarVisible = focused }
            },
        )

        // Main content
        when (val screen = navigator.currentScreen) {
            is TvScreen.Home -> {
                // Keyed on navigator so the lambda stays the same instance across recompositions
                // and is rebuilt only when the navigator changes.
                val onGameClick = remember(navigator) {
                    { game: Game -> navigator.navigateTo(TvScreen.GameDetail(game)) }
                }
                // Opens the matching game's detail screen, or installs an unzipped game that has no listing
                val onGameSelected = remember(model, navigator, onInstallGameManager) {
                    { gm: GameManager ->
                        val g = model.allGames.find { it.getId() == gm.getId() }
                            ?: model.popularGames.find { it.getId() == gm.getId() }
                        // A match in allGames wins over popularGames. With no match and a status
                        // other than 2, the selection does nothing.
                        if (g != null) navigator.navigateTo(TvScreen.GameDetail(g))
                        else if (gm.getStatus() == 2)
                            onInstallGameManager(gm)
                    }
                }
                // weight(1f) gives the screen all the width the sidebar leaves.
                TvHomeScreen(
                    model = model,
                    onGameClick = onGameClick,
                    onGameSelected = onGameSelected,
                    modifier = Modifier.weight(1f),
                )
            }
            is TvScreen.Search -> {
                val onGameClick = remember(navigator) {
                    { game: Game -> navigator.navigateTo(TvScreen.GameDetail(game)) }
                }
                TvSearchScreen(
                    model = model,
                    onGameClick = onGameClick,
                    modifier = Modifier.weight(1f),
                )
            }
            is TvScreen.Downloads -> {
                // This is the same lookup as on Home, so keep the two handlers in step.
                val onGameSelected = remember(model, navigator, onInstallGameManager) {
                    { gm: GameManager ->
                        val g = model.allGames.find { it.getId() == gm.getId() }
                            ?: model.popularGames.find { it.getId() == gm.getId() }
                        if (g != null) navigator.navigateTo(TvScreen.GameDetail(g))
                        else if (gm.getStatus() == 2)
                            onInstallGameManager(gm)
                    }
                }
                TvDownloadsScreen(
                    model = model,
                    onGameSelected = onGameSelected,
                    modifier = Modifier.weight(1f),
                )
            }
            is TvScreen.GameDetail -> {
                // Shows the Game captured when navigating, not a fresh lookup from the model.
                val g = screen.game
                // The Boolean from goBack is dropped. From here it always returns to Home.
                val onBack: () -> Unit = remember(navigator) {
                    { navigator.goBack() }
                }
                TvGameDetailScreen(
                    game = g,
                    model = model,
                    onInstallGameManager = onInstallGameManager,
                    onBack = onBack,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
