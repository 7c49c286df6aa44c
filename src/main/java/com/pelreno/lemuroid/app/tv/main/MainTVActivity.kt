/*
 * The TV home activity is injected by its base before creation and always reports itself as not
 * busy through BusyActivity. Its Dagger module builds one GameInteractor per activity scope. It
 * passes in this activity, a Lazy handle to RetrogradeDatabase, the shortcuts generator, the game
 * launcher and the literal true as the third argument.
 */
package com.pelreno.lemuroid.app.tv.main

import android.app.Activity
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.main.BusyActivity
import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.pelreno.lemuroid.lib.android.RetrogradeActivity
import com.pelreno.lemuroid.lib.injection.PerActivity
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import dagger.Lazy
import dagger.Provides
import javax.inject.Inject

class MainTVActivity : RetrogradeActivity(), BusyActivity {
    @Inject lateinit var gameLaunchTaskHandler: GameLaunchTaskHandler

    override fun activity(): Activity = this

    /**
     * Constant false, whatever the activity is doing.
     */
    override fun isBusy(): Boolean = false

    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @PerActivity
            @Provides
            @JvmStatic
            fun gameInteractor(
                activity: MainTVActivity,
                retrogradeDb: Lazy<RetrogradeDatabase>,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher,
            ) = GameInteractor(activity, retrogradeDb, true, shortcutsGenerator, gameLauncher)
        }
    }
}
