/*
 * Hosts the TV interface in one full-screen activity. onCreate hides the system bars, keeps the
 * screen on, builds a LaunchGame from the injected database and interactor, and hands the view
 * model, one TvNavigator and a play callback to the TvApp composable. TvApp puts a sidebar beside
 * a content area and picks that area's screen from navigator.currentScreen. Game clicks push
 * GameDetail screens, and the detail screen's play action runs the callback, which records the
 * game and opens it in a coroutine. The same navigator is also asked to go back by onBackPressed,
 * and the nested Dagger module supplies an activity-scoped GameInteractor.
 */
package app.norvinia.tv

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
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
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.norvinia.LaunchGame
import app.norvinia.install.GameInstallManager
import app.norvinia.lib.RetrogradeComponentActivity
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.tv.components.TvSidebar
import app.norvinia.tv.screens.TvDownloadsScreen
import app.norvinia.tv.screens.TvGameDetailScreen
import app.norvinia.tv.screens.TvHomeScreen
import app.norvinia.tv.screens.TvSearchScreen
import app.norvinia.tv.viewmodel.TvViewModel
import app.norvinia.util.Style
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.main.BusyActivity
import com.pelreno.lemuroid.lib.injection.PerActivity
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import dagger.Lazy
import dagger.Provides
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * TV entry point. Navigation is driven from [TvNavigator] and games
 * launch through the shared [LaunchGame] helper.
 */
class TvMainActivity : RetrogradeComponentActivity(), BusyActivity {

    /**
     * Wrapped in dagger Lazy, so the database is only obtained when something first calls get on
     * it.
     */
    @Inject lateinit var retrogradeDatabase: Lazy<RetrogradeDatabase>
    @Inject lateinit var gameInteractor: GameInteractor

    /**
     * Lateinit: it must be assigned in onCreate before the play callback can run, or that callback
     * throws on access.
     */
    private lateinit var launchGame: LaunchGame
    private val viewModel: TvViewModel by viewModels()
    /**
     * One instance lives as long as the activity, so the composables and onBackPressed all act on
     * the same navigation state.
     */
    private val navigator = TvNavigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFullscreen()
        // LaunchGame receives the Lazy wrapper itself, so creating it here does not force the
        // database into existence.
        launchGame = LaunchGame(retrogradeDatabase, gameInteractor)

        setContent {
            TvApp(
                viewModel,
                navigator,
                { game ->
                    GameInstallManager.addPlayedGame(this, game)
                    // Runs in lifecycleScope, so the launch is tied to this activity and is
                    // cancelled if the activity is destroyed first.
                    lifecycleScope.launch { launchGame.openGame(this@TvMainActivity, game) }
                },
            )
        }
    }

    private fun setupFullscreen() {
        // Lets the layout draw edge to edge under the area the system bars would occupy.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars come back briefly on a swipe and then hide again, instead of staying shown.
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use OnBackPressedDispatcher")
    override fun onBackPressed() {
        // When goBack returns false, control falls to the platform's default back handling.
        if (!navigator.goBack()) super.onBackPressed()
    }

    override fun activity() = this
    /**
     * Always false, so this activity never reports itself as busy.
     */
    override fun isBusy() = false

    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            /**
             * PerActivity scope gives each TvMainActivity instance a single shared GameInteractor.
             * JvmStatic lets Dagger call the companion method as a static provider.
             */
            @PerActivity
            @Provides
            @JvmStatic
            fun gameInteractor(
                activity: TvMainActivity,
                retrogradeDb: Lazy<RetrogradeDatabase>,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher,
            ): GameInteractor =
                GameInteractor(activity, retrogradeDb, true, shortcutsGenerator, gameLauncher)
        }
    }
}

@Composable
fun TvApp(model: TvViewModel, navigator: TvNavigator, onInstallGameManager: (GameManager) -> Unit) {
    // Starts collapsed. The sidebar's focus callback flips it, so the sidebar is expanded only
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
            expanded = sidebarVisible,
            onScreenSelected = remember(navigator) {
                { screen: TvScreen -> navigator.navigateTo(screen) }
            },
            onFocusChanged = remember {
                { focused: Boolean -> sidebarVisible = focused }
            },
        )

        // Main content
        when (val screen = navigator.currentScreen) {
            is TvScreen.Home -> {
                // Remembered per navigator so the same lambda instance is passed on each
                // recomposition until the navigator changes.
                val onGameClick = remember(navigator) {
                    { game: Game -> navigator.navigateTo(TvScreen.GameDetail(game)) }
                }
                // Opens the matching game's detail screen, or installs an unzipped game that has no listing
                val onGameSelected = remember(model, navigator, onInstallGameManager) {
                    { gm: GameManager ->
                        val g = model.allGames.find { it.id == gm.getId() }
                            ?: model.popularGames.find { it.id == gm.getId() }
                        // allGames is searched before popularGames, so a game listed in both opens
                        // the allGames entry. If no id matches and the status is not 2, the click
                        // does nothing; for example, an unlisted manager with status 1 is ignored.
                        if (g != null) navigator.navigateTo(TvScreen.GameDetail(g))
                        else if (gm.getStatus() == 2)
                            onInstallGameManager(gm)
                    }
                }
                // weight(1f) gives the screen all the row width left over after the sidebar.
                TvHomeScreen(
                    viewModel = model,
                    onGameClick = onGameClick,
                    onGameManagerClick = onGameSelected,
                    modifier = Modifier.weight(1f),
                )
            }
            is TvScreen.Search -> {
                val onGameClick = remember(navigator) {
                    { game: Game -> navigator.navigateTo(TvScreen.GameDetail(game)) }
                }
                TvSearchScreen(
                    viewModel = model,
                    onGameClick = onGameClick,
                    modifier = Modifier.weight(1f),
                )
            }
            is TvScreen.Downloads -> {
                // Applies the same lookup order and status-2 rule as the Home screen's handler.
                val onGameSelected = remember(model, navigator, onInstallGameManager) {
                    { gm: GameManager ->
                        val g = model.allGames.find { it.id == gm.getId() }
                            ?: model.popularGames.find { it.id == gm.getId() }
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
                // The game travels inside the GameDetail screen value, so the detail view needs no
                // separate lookup.
                val g = screen.game
                // goBack's Boolean result is ignored here, unlike in onBackPressed.
                val onBack: () -> Unit = remember(navigator) {
                    { navigator.goBack() }
                }
                // onPlayGame is the activity's callback, so pressing play records the game and
                // then launches it.
                TvGameDetailScreen(
                    game = g,
                    viewModel = model,
                    onPlayGame = onInstallGameManager,
                    onBack = onBack,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
