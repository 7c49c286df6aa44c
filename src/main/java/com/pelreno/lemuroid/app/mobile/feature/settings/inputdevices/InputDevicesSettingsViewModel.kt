/*
 * Builds, once at construction, a list pairing each pad's name with its enabled preference from
 * InputDeviceManager.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.inputdevices

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager

/** The gamepads connected when the screen opened, each with whether games use it. */
class InputDevicesSettingsViewModel(inputDeviceManager: InputDeviceManager) : ViewModel() {
    /**
     * Computed once, so pads connected later are not listed. With no pads the list is empty and
     * the screen shows only its heading.
     */
    val gamePads = inputDeviceManager.getGamePads().map { it.name to inputDeviceManager.getEnabledPreference(it) }

    class Factory(context: Context, private val inputDeviceManager: InputDeviceManager) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = InputDevicesSettingsViewModel(inputDeviceManager) as T
    }
}
