/*
 * A TV settings fragment whose six dependencies are all field-injected lateinit properties, so
 * reading any of them before injection throws. Its nested Dagger module is empty and adds no
 * bindings of its own.
 */
package com.pelreno.lemuroid.app.tv.settings

import androidx.fragment.app.Fragment
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager
import javax.inject.Inject

class TVSettingsFragment : Fragment() {
    @Inject lateinit var settingsInteractor: SettingsInteractor

    @Inject lateinit var biosPreferences: BiosPreferences

    @Inject lateinit var gamePadPreferencesHelper: GamePadPreferencesHelper

    @Inject lateinit var inputDeviceManager: InputDeviceManager

    @Inject lateinit var coresSelectionPreferences: CoresSelectionPreferences

    @Inject lateinit var saveSyncManager: SaveSyncManager

    @dagger.Module
    class Module
}
