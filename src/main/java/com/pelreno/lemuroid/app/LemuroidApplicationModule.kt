package com.pelreno.lemuroid.app

import android.content.Context
import com.pelreno.lemuroid.app.tv.LemuroidTVApplicationModule
import dagger.Binds
import dagger.Module

/** The application's bindings: its screens' injectors, the engine's objects and the TV screens. */
@Module(
    includes = [
        LemuroidApplicationModule_MainActivityNorvinia::class,
        LemuroidApplicationModule_SettingsActivity::class,
        LemuroidApplicationModule_TvMainActivity::class,
        LemuroidEngineModule_ExternalGameLauncherActivity::class,
        LemuroidEngineModule_GameActivity::class,
        LemuroidEngineModule_GameMenuActivity::class,
        LemuroidEngineModule_StorageFrameworkPickerLauncher::class,
        LemuroidEngineModule_GamepadBindingActivity::class,
        LemuroidEngineModule::class,
        LemuroidTVApplicationModule::class,
    ],
)
abstract class LemuroidApplicationModule {
    /** The application is the Context the engine's objects receive. */
    @Binds
    abstract fun context(application: LemuroidApplication): Context
}
