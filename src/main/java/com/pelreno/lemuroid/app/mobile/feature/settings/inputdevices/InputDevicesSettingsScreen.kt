/*
 * Scrollable list of switches, one for each gamepad pair from the view model, under a single
 * heading.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.inputdevices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsCategory
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsSwitch

/** A switch per connected gamepad turning it on or off for games. */
@Composable
fun InputDevicesSettingsScreen(modifier: Modifier, viewModel: InputDevicesSettingsViewModel) {
    Column(modifier.verticalScroll(rememberScrollState())) {
        SettingsCategory(stringResource(R.string.settings_gamepad_category_enabled))
        // Each switch is bound to that pad's enabled Preference, so a tap writes it and the
        // preference's flow then updates the switch. Pads that share a name give rows with the
        // same title.
        viewModel.gamePads.forEach { (name, enabled) -> SettingsSwitch(enabled, name) }
    }
}
