/*
 * Main activity that also serves as the BusyActivity given to GameInteractor. activity() returns
 * itself and isBusy() is always false, so GameInteractor.onGamePlay never skips a launch started
 * from here. Its Dagger module supplies activity-scoped SettingsInteractor and GameInteractor
 * instances built around this activity.
 */
package com.pelreno.lemuroid.app.mobile.feature.main

import android.app.Activity
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.main.BusyActivity
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor
import com.pelreno.lemuroid.lib.android.RetrogradeAppCompatActivity
import com.pelreno.lemuroid.lib.injection.PerActivity
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import dagger.Lazy
import dagger.Provides

class MainActivity : RetrogradeAppCompatActivity(), BusyActivity {
    override fun activity(): Activity = this

    override fun isBusy(): Boolean = false

    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @PerActivity
            @Provides
            @JvmStatic
            fun settingsInteractor(activity: MainActivity, directoriesManager: DirectoriesManager) =
                SettingsInteractor(activity, directoriesManager)

            /**
             * The database is already resolved when this runs, so the Lazy only wraps the
             * instance. The false argument makes GameLauncher open the phone GameActivity rather
             * than the TV screen.
             */
            @PerActivity
            @Provides
            @JvmStatic
            fun gameInteractor(
                activity: MainActivity,
                retrogradeDb: RetrogradeDatabase,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher,
            ) = GameInteractor(activity, Lazy { retrogradeDb }, false, shortcutsGenerator, gameLauncher)
        }
    }
}
