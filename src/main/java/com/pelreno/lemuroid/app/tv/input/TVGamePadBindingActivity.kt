/*
 * A TV activity that gets the app's InputDeviceManager field-injected by its RetrogradeActivity
 * base when it is created.
 */
package com.pelreno.lemuroid.app.tv.input

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.lib.android.RetrogradeActivity
import javax.inject.Inject

class TVGamePadBindingActivity : RetrogradeActivity() {
    @Inject lateinit var inputDeviceManager: InputDeviceManager
}
