/*
 * Gathers the seven TV screen injector modules into one Dagger module, so including it registers
 * each screen's subcomponent builder in the injector map.
 */
package com.pelreno.lemuroid.app.tv

import dagger.Module

/** The legacy TV screens' injectors. */
@Module(
    includes = [
        LemuroidTVApplicationModule_TvMainActivity::class,
        LemuroidTVApplicationModule_TvGameActivity::class,
        LemuroidTVApplicationModule_TvGameMenuActivity::class,
        LemuroidTVApplicationModule_TvFolderPickerLauncher::class,
        LemuroidTVApplicationModule_TvFolderPickerActivity::class,
        LemuroidTVApplicationModule_TvGamePadBindingActivity::class,
        LemuroidTVApplicationModule_TvSettingsActivity::class,
    ],
)
/**
 * Abstract and empty, because it exists only to carry the includes list.
 */
abstract class LemuroidTVApplicationModule
