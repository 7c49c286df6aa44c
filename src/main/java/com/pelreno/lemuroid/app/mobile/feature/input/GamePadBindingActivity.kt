/*
 * Activity whose only state is an injected InputDeviceManager, plus an empty nested Dagger module
 * class.
 */
package com.pelreno.lemuroid.app.mobile.feature.input

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.lib.android.RetrogradeActivity
import javax.inject.Inject

class GamePadBindingActivity : RetrogradeActivity() {
    @Inject lateinit var inputDeviceManager: InputDeviceManager

    @dagger.Module
    class Module
}
