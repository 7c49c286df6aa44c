/*
 * Lists the physical gamepads attached to the device and gives each one a stored on/off switch.
 * The switch is keyed by the device descriptor, so two devices that report the same descriptor
 * share one setting.
 */
package com.pelreno.lemuroid.app.shared.input

import android.content.Context
import android.content.SharedPreferences
import android.view.InputDevice
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.fredporciuncula.flow.preferences.Preference
import dagger.Lazy

/**
 * The preferences sit behind Dagger's Lazy, so they are first opened when getEnabledPreference
 * calls get(), and each call wraps them in a new FlowSharedPreferences.
 */
class InputDeviceManager(
    private val context: Context,
    private val sharedPreferences: Lazy<SharedPreferences>,
) {
    /** The gamepads connected now. */
    fun getGamePads(): List<InputDevice> =
        InputDevice.getDeviceIds().toList().mapNotNull { InputDevice.getDevice(it) }
            .filter { !it.isVirtual && it.supportsSource(InputDevice.SOURCE_GAMEPAD) }

    /** Whether games use [device]; on until turned off in the settings. */
    fun getEnabledPreference(device: InputDevice): Preference<Boolean> =
        FlowSharedPreferences(sharedPreferences.get()).getBoolean("pref_key_gamepad_enabled_${device.descriptor}", true)
}
