/*
 * Hosts the app's settings screens in one Compose navigation graph that starts on the general
 * settings route and can move to the advanced, BIOS, core selection, input devices and save sync
 * screens. The injected fields are handed to each destination's view model factory when that
 * destination is first composed. Because those fields are lateinit, injection must be done before
 * the graph composes. Each change of the current back stack entry is mapped to a route and passed
 * to the activity-scoped main view model. A launcher registered in onCreate opens the system
 * notification settings and, on return, stores whether notifications are enabled in a holder kept
 * in the companion object. A nested Dagger module builds per-activity interactors from this
 * activity.
 */
package app.norvinia

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.norvinia.ads.AdsController
import app.norvinia.util.Style
import app.norvinia.util.Utils
import app.norvinia.views.BackToolbar
import app.norvinia.views.NorviniaSurface
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.pelreno.lemuroid.app.mobile.feature.main.MainRoute
import com.pelreno.lemuroid.app.mobile.feature.main.MainViewModel
import com.pelreno.lemuroid.app.mobile.feature.main.composable
import com.pelreno.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsScreen
import com.pelreno.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsViewModel
import com.pelreno.lemuroid.app.mobile.feature.settings.bios.BiosScreen
import com.pelreno.lemuroid.app.mobile.feature.settings.bios.BiosSettingsViewModel
import com.pelreno.lemuroid.app.mobile.feature.settings.coreselection.CoresSelectionScreen
import com.pelreno.lemuroid.app.mobile.feature.settings.coreselection.CoresSelectionViewModel
import com.pelreno.lemuroid.app.mobile.feature.settings.general.SettingsScreen
import com.pelreno.lemuroid.app.mobile.feature.settings.general.SettingsViewModel
import com.pelreno.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsScreen
import com.pelreno.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsViewModel
import com.pelreno.lemuroid.app.mobile.feature.settings.savesync.SaveSyncSettingsScreen
import com.pelreno.lemuroid.app.mobile.feature.settings.savesync.SaveSyncSettingsViewModel
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.app.shared.main.BusyActivity
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor
import com.pelreno.lemuroid.lib.android.RetrogradeAppCompatActivity
import com.pelreno.lemuroid.lib.bios.BiosManager
import com.pelreno.lemuroid.lib.core.CoresSelection
import com.pelreno.lemuroid.lib.injection.PerActivity
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.preferences.SharedPreferencesHelper
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import dagger.Provides
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Acts as its own BusyActivity: it returns itself as the activity and never reports being busy.
 */
class SettingsActivity :
    RetrogradeAppCompatActivity(),
    BusyActivity {
    /**
     * Read only by the core selection factory. Like the other injected fields, reading it before
     * injection has run throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var coresSelection: CoresSelection

    @Inject lateinit var inputDeviceManager: InputDeviceManager

    @Inject lateinit var saveSyncManager: SaveSyncManager

    @Inject lateinit var settingsInteractor: SettingsInteractor
    /**
     * Not injected. It is assigned in onCreate because registerForActivityResult must be called
     * before the activity reaches STARTED. Calling requestNotificationPermission before that
     * assignment would throw.
     */
    private lateinit var requestNotificationLauncher: ActivityResultLauncher<Intent>
    @Inject lateinit var biosManager: BiosManager

    companion object {
        /**
         * One holder is shared by every SettingsActivity instance in the process. It is built
         * directly instead of through a ViewModelProvider, so no lifecycle clears it. Its state
         * stays false until the launcher callback first writes it.
         */
        val notificationsSettings = SettingsActivity.NotificationsSettings()
    }

    /**
     * The viewModels delegate creates the instance on first access and reads saveSyncManager at
     * that moment. Its first use here is inside the LaunchedEffect, which runs after onCreate.
     */
    internal val mainViewModel by
        viewModels<MainViewModel> { MainViewModel.Factory(applicationContext, saveSyncManager) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setupStatusBarColor(this)

        // The callback ignores the result code and asks the system again whether notifications are
        // enabled, so the stored value follows whatever the user left set on the system screen.
        requestNotificationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
                // Writing the Compose state recomposes every reader of
                // notificationsSettings.state.
                notificationsSettings.state.value = isEnabled
            }

        setContent {
            MaterialTheme(
                colorScheme =
                    darkColorScheme(
                        primary = Style.Color.primary,
                        onPrimary = Style.Color.grey,
                        inversePrimary = Style.Color.textColor4,
                        secondary = Style.Color.textColor4,
                        onSecondary = Style.Color.textColor4,
                        background = Style.Color.background,
                        onBackground = Style.Color.background,
                        surface = Style.Color.background,
                        outline = Style.Color.textColor4,
                    ),
            ) {
                // rememberNavController keeps the same controller across recompositions, so the
                // back stack survives redraws of this content.
                val navController: NavHostController = rememberNavController()
                val navBackStackEntry by navController.currentBackStackEntryAsState()
                // A null entry or a route string that findByRoute does not recognise falls back to
                // HOME, not to the SETTINGS start destination. Example: before the graph adds its
                // first entry, navBackStackEntry is null and HOME is reported; once the SETTINGS
                // entry appears, route becomes SETTINGS.
                val route =
                    navBackStackEntry?.destination?.route?.let { MainRoute.findByRoute(it) }
                        ?: MainRoute.HOME

                // Keyed on route, so changeRoute runs once for each distinct route rather than on
                // every recomposition.
                LaunchedEffect(route) { mainViewModel.changeRoute(route) }

                // The same paddingValues go to NorviniaSurface and to each screen's
                // Modifier.padding.
                Scaffold { paddingValues ->

                    NorviniaSurface(this, paddingValues) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Placed above the NavHost, so the toolbar stays visible on every
                            // destination.
                            BackToolbar(this@SettingsActivity, true)
                            NavHost(
                                navController = navController,
                                startDestination = MainRoute.SETTINGS.route,
                                modifier =
                                    Modifier.fillMaxSize(),
                            ) {
                                // viewModel() inside a navigation-compose destination is scoped to
                                // that back stack entry. Each screen keeps its view model across
                                // recompositions until the entry is popped, and the factory is
                                // used only when no instance exists yet.
                                composable(
                                    MainRoute.SETTINGS,
                                ) { _ ->
                                    val settingsViewModel: SettingsViewModel =
                                        viewModel(
                                            factory =
                                                SettingsViewModel.Factory(
                                                    applicationContext,
                                                    settingsInteractor,
                                                    saveSyncManager,
                                                    FlowSharedPreferences(
                                                        SharedPreferencesHelper.getLegacySharedPreferences(
                                                            applicationContext,
                                                        ),
                                                    ),
                                                ),
                                        )

                                    // Passes the launch to SettingsScreen so it runs only on a
                                    // user action there. Its result comes back through the
                                    // launcher callback set up in onCreate.
                                    val onRequestNotificationPermission = { requestNotificationPermission() }

                                    SettingsScreen(
                                        Modifier.padding(paddingValues),
                                        settingsViewModel,
                                        navController,
                                        onRequestNotificationPermission,
                                    )
                                }

                                // The advanced screen receives the shared settingsInteractor and
                                // the navController, so it can navigate further.
                                composable(MainRoute.SETTINGS_ADVANCED) { _ ->
                                    val advancedSettingsViewModel: AdvancedSettingsViewModel =
                                        viewModel(
                                            factory =
                                                AdvancedSettingsViewModel.Factory(
                                                    applicationContext,
                                                    settingsInteractor,
                                                ),
                                        )
                                    AdvancedSettingsScreen(
                                        Modifier.padding(paddingValues),
                                        advancedSettingsViewModel,
                                        navController,
                                    )
                                }
                                // Only this destination reads biosManager.
                                composable(MainRoute.SETTINGS_BIOS) {
                                    val biosSettingsViewModel: BiosSettingsViewModel =
                                        viewModel(
                                            factory = BiosSettingsViewModel.Factory(biosManager),
                                        )

                                    BiosScreen(
                                        Modifier.padding(paddingValues),
                                        biosSettingsViewModel,
                                    )
                                }

                                // The core selection view model is built from the injected
                                // coresSelection.
                                composable(MainRoute.SETTINGS_CORES_SELECTION) {
                                    val coresSelectionViewModel: CoresSelectionViewModel =
                                        viewModel(
                                            factory =
                                                CoresSelectionViewModel.Factory(
                                                    applicationContext,
                                                    coresSelection,
                                                ),
                                        )

                                    CoresSelectionScreen(
                                        Modifier.padding(paddingValues),
                                        coresSelectionViewModel,
                                    )
                                }

                                // Input device settings work through the injected
                                // inputDeviceManager.
                                composable(MainRoute.SETTINGS_INPUT_DEVICES) {
                                    val inputDevicesSettingsViewModel: InputDevicesSettingsViewModel =
                                        viewModel(
                                            factory =
                                                InputDevicesSettingsViewModel.Factory(
                                                    applicationContext,
                                                    inputDeviceManager,
                                                ),
                                        )

                                    InputDevicesSettingsScreen(
                                        Modifier.padding(paddingValues),
                                        inputDevicesSettingsViewModel,
                                    )
                                }

                                // This factory gets the Application object rather than
                                // applicationContext, unlike the other destinations.
                                composable(MainRoute.SETTINGS_SAVE_SYNC) {
                                    val saveSyncSettingsViewModel: SaveSyncSettingsViewModel =
                                        viewModel(
                                            factory =
                                                SaveSyncSettingsViewModel.Factory(
                                                    application,
                                                    saveSyncManager,
                                                ),
                                        )

                                    SaveSyncSettingsScreen(
                                        Modifier.padding(paddingValues),
                                        saveSyncSettingsViewModel,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * From API 33 (TIRAMISU) onward, opens this app's page in the system notification settings,
     * naming the package in the extra. Below that level nothing is launched and
     * notificationsSettings keeps its current value.
     */
    internal fun requestNotificationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val notificationIntent =
                Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                    putExtra("android.provider.extra.APP_PACKAGE", packageName)
                }
            // Uses the launcher registered in onCreate, so returning from the settings screen
            // triggers the re-check of areNotificationsEnabled.
            requestNotificationLauncher.launch(notificationIntent)
        } else {
            // Android < 13
            println("Notifica\u00e7\u00f5es habilitadas: true")
        }
    }

    /**
     * The default back handling runs only inside the callback given to
     * AdsController.showInterstitial. The activity therefore closes only if that callback is
     * invoked.
     */
    override fun onBackPressed() {
        AdsController.showInterstitial(this) { super.onBackPressed() }
    }

    /**
     * Holds one observable flag for whether notifications are enabled; it starts as false.
     */
    class NotificationsSettings : ViewModel() {
        val state = mutableStateOf(false)
    }

    /**
     * The provider methods sit in a companion marked as a module and are JvmStatic, so Dagger can
     * call them statically without an instance of the abstract class.
     */
    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @PerActivity
            @Provides
            @JvmStatic
            fun settingsInteractor(activity: SettingsActivity, directoriesManager: DirectoriesManager): SettingsInteractor {
                return SettingsInteractor(activity, directoriesManager)
            }

            @PerActivity
            @Provides
            @JvmStatic
            fun gameInteractor(
                activity: SettingsActivity,
                retrogradeDb: dagger.Lazy<RetrogradeDatabase>,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher,
            ): GameInteractor {
                // The database is passed as dagger.Lazy, so it is not obtained until
                // GameInteractor calls get(). The TV flag is read from MainActivityNorviniaTV.isTv
                // when this provider runs.
                return GameInteractor(activity, retrogradeDb, MainActivityNorviniaTV.isTv, shortcutsGenerator, gameLauncher)
            }
        }
    }

    override fun activity(): Activity = this
    /**
     * Always false, so callers never treat this activity as busy.
     */
    override fun isBusy(): Boolean = false
}
