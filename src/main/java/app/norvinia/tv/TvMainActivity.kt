package app.norvinia.tv

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.norvinia.LaunchGame
import app.norvinia.install.GameInstallManager
import app.norvinia.lib.RetrogradeComponentActivity
import app.norvinia.tv.viewmodel.TvViewModel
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

    @Inject lateinit var retrogradeDatabase: Lazy<RetrogradeDatabase>
    @Inject lateinit var gameInteractor: GameInteractor

    private lateinit var launchGame: LaunchGame
    private val viewModel: TvViewModel by viewModels()
    /**
     * A new navigator is created whenever the activity is recreated.
     */
    private val navigator = TvNavigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFullscreen()
        // The injected lateinit fields are read here, so this must stay after super.onCreate;
        // reading them before they are set throws.
        launchGame = LaunchGame(retrogradeDatabase, gameInteractor)

        setContent {
            TvApp(
                viewModel,
                navigator,
                { game ->
                    GameInstallManager.addPlayedGame(this, game)
                    // The game is recorded as played before the launch starts, so it is recorded
                    // even if opening fails. The launch coroutine is cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch { launchGame.openGame(game) }
                },
            )
        }
    }

    private fun setupFullscreen() {
        // Content draws behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe shows the hidden bars only briefly before they hide again.
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use OnBackPressedDispatcher")
    override fun onBackPressed() {
        // When the navigator has nothing left to go back to, the default handling runs and closes
        // the activity.
        if (!navigator.goBack()) super.onBackPressed()
    }

    override fun activity() = this
    override fun isBusy() = false

    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            /**
             * One GameInteractor per activity scope.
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
