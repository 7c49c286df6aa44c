/*
 * The TV settings activity; its Dagger module supplies per-activity instances of
 * SettingsInteractor and GamePadPreferencesHelper. SettingsInteractor is built from this activity
 * and DirectoriesManager, and GamePadPreferencesHelper from InputDeviceManager. Within one
 * activity scope each is created once and shared by every injection point asking for it, such as
 * TVSettingsFragment's fields.
 */
package com.pelreno.lemuroid.app.tv.settings

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor
import com.pelreno.lemuroid.lib.android.RetrogradeActivity
import com.pelreno.lemuroid.lib.injection.PerActivity
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import dagger.Provides

class TVSettingsActivity : RetrogradeActivity() {
    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @PerActivity
            @Provides
            @JvmStatic
            fun settingsInteractor(activity: TVSettingsActivity, directoriesManager: DirectoriesManager) =
                SettingsInteractor(activity, directoriesManager)

            @PerActivity
            @Provides
            @JvmStatic
            fun gamePadPreferencesHelper(inputDeviceManager: InputDeviceManager) =
                GamePadPreferencesHelper(inputDeviceManager)
        }
    }
}
