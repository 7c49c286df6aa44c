/*
 * Hosts the settings screens in a navigation host fragment behind a toolbar painted with the
 * background colour, and supplies the Dagger bindings its fragments need. onCreate wires the
 * toolbar to the NavController so that only the settings root counts as top level. Back presses go
 * through the interstitial ad controller first. The nested module contributes an injector for each
 * fragment type, each in fragment scope with that fragment's own module. It also provides an
 * activity-scoped SettingsInteractor, GamePadPreferencesHelper and GameInteractor, built from this
 * activity and injected services.
 */
package com.pelreno.lemuroid.app.norvinia

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.mobile.feature.favorites.FavoritesFragment
import com.pelreno.lemuroid.app.mobile.feature.games.GamesFragment
import com.pelreno.lemuroid.app.mobile.feature.home.HomeFragment
import com.pelreno.lemuroid.app.mobile.feature.search.SearchFragment
import com.pelreno.lemuroid.app.mobile.feature.settings.AdvancedSettingsFragment
import com.pelreno.lemuroid.app.mobile.feature.settings.BiosSettingsFragment
import com.pelreno.lemuroid.app.mobile.feature.settings.CoresSelectionFragment
import com.pelreno.lemuroid.app.mobile.feature.settings.GamepadSettingsFragment
import com.pelreno.lemuroid.app.mobile.feature.settings.SaveSyncFragment
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsFragment
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.mobile.feature.systems.MetaSystemsFragment
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.app.shared.main.BusyActivity
import com.pelreno.lemuroid.app.shared.settings.GamePadPreferencesHelper
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor
import com.pelreno.lemuroid.lib.android.RetrogradeAppCompatActivity
import com.pelreno.lemuroid.lib.injection.PerActivity
import com.pelreno.lemuroid.lib.injection.PerFragment
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import kotlin.jvm.JvmStatic

class SettingsActivity : RetrogradeAppCompatActivity(), BusyActivity {

    /**
     * Always reported as not busy, whatever the hosted fragments are doing.
     */
    override val isBusy: Boolean
        get() = false

    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        setTheme(R.style.PreferenceScreen)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(findViewById(R.id.toolbar))
        toolbar.setBackgroundColor(resources.getColor(R.color.background))
        window.apply {
            // The status bar colour set below only takes effect while the window draws the system
            // bar backgrounds.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.background)

        }
        val navController = findNavController(R.id.nav_host_fragment)
        // This is set after setSupportActionBar, which installs its own navigation listener on the
        // toolbar. Here the arrow pops the NavController back stack directly.
        toolbar.setNavigationOnClickListener {
            navController.popBackStack()
        }
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_settings
            )
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // With navigation_settings as the only top-level id, the up arrow is hidden there and
        // shown on every other destination. No drawer is attached, and when navigating up has
        // nothing to pop, the fallback reports it as unhandled.
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onBackPressed() {
        // The default back handling runs from the callback handed to showInterstitial, not right
        // away, so leaving the screen depends on that callback being invoked.
        AdsController
            .showInterstitial(this) {
                super.onBackPressed()
            }
    }

    /**
     * Gives BusyActivity the host activity, which is this instance.
     */
    override fun activity(): Activity = this

    /**
     * Dagger module for this activity. Each ContributesAndroidInjector method generates a
     * subcomponent that injects that fragment type, scoped PerFragment and built with the
     * fragment's own module, so fragments shown in the navigation host can be member-injected.
     */
    @dagger.Module
    abstract class Module {

        @PerFragment
        @ContributesAndroidInjector(modules = [AdvancedSettingsFragment.Module::class])
        abstract fun advancedSettingsFragment(): AdvancedSettingsFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [BiosSettingsFragment.Module::class])
        abstract fun biosInfoFragment(): BiosSettingsFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [CoresSelectionFragment.Module::class])
        abstract fun coresSelectionFragment(): CoresSelectionFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [FavoritesFragment.Module::class])
        abstract fun favoritesFragment(): FavoritesFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [GamepadSettingsFragment.Module::class])
        abstract fun gamepadSettings(): GamepadSettingsFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [GamesFragment.Module::class])
        abstract fun gamesFragment(): GamesFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [HomeFragment.Module::class])
        abstract fun homeFragment(): HomeFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [SaveSyncFragment.Module::class])
        abstract fun saveSyncFragment(): SaveSyncFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [SearchFragment.Module::class])
        abstract fun searchFragment(): SearchFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [SettingsFragment.Module::class])
        abstract fun settingsFragment(): SettingsFragment

        @PerFragment
        @ContributesAndroidInjector(modules = [MetaSystemsFragment.Module::class])
        abstract fun systemsFragment(): MetaSystemsFragment

        /**
         * The provider methods sit in a companion object marked as a module. JvmStatic exposes
         * them as static methods that Dagger calls without an instance.
         */
        @dagger.Module
        companion object {

            /**
             * Provides one SettingsInteractor per activity scope, bound to this activity and the
             * directories manager.
             */
            @JvmStatic
            @Provides
            @PerActivity
            fun settingsInteractor(activity: SettingsActivity, directoriesManager: DirectoriesManager) =
                SettingsInteractor(activity, directoriesManager)

            @JvmStatic
            @Provides
            @PerActivity
            fun gamePadPreferencesHelper(inputDeviceManager: InputDeviceManager) =
                GamePadPreferencesHelper(inputDeviceManager, false)

            /**
             * Provides one GameInteractor per activity scope over the database, shortcuts
             * generator and launcher, created with false as its third argument.
             */
            @JvmStatic
            @Provides
            @PerActivity
            fun gameInteractor(
                activity: SettingsActivity,
                retrogradeDb: RetrogradeDatabase,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher,
            ) =
                GameInteractor(
                    activity,
                    retrogradeDb,
                    false,
                    shortcutsGenerator,
                    gameLauncher
                )
        }
    }
}
