/*
 * An activity built on RetrogradeComponentActivity with three injected managers, which
 * GameMenuActivity_MembersInjector fills, and an empty nested Dagger module.
 */
package com.pelreno.lemuroid.app.mobile.feature.gamemenu

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.lib.android.RetrogradeComponentActivity
import com.pelreno.lemuroid.lib.saves.StatesManager
import com.pelreno.lemuroid.lib.saves.StatesPreviewManager
import javax.inject.Inject

class GameMenuActivity : RetrogradeComponentActivity() {
    @Inject lateinit var inputDeviceManager: InputDeviceManager

    @Inject lateinit var statesManager: StatesManager

    @Inject lateinit var statesPreviewManager: StatesPreviewManager

    /**
     * Declares no bindings of its own; the activity gets only what the enclosing graph supplies.
     */
    @dagger.Module
    class Module
}
