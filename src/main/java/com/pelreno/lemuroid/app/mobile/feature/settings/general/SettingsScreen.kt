/*
 * Compose screen for the top settings page. Autosave is a switch bound to the view model's
 * preference. The notification switch shows a shared state that this screen refreshes from the
 * system on first composition, and any tap on it only calls onRequestNotificationPermission. The
 * misc rows navigate to the other settings routes in a fixed order.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.general

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavController
import app.norvinia.SettingsActivity
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.mobile.feature.main.MainRoute
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsCategory
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsItem
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsSwitch

/** The settings home: its own settings, then a row for each other settings screen. */
@Composable
fun SettingsScreen(
    modifier: Modifier,
    viewModel: SettingsViewModel,
    navController: NavController,
    onRequestNotificationPermission: () -> Unit,
) {
    val context = LocalContext.current
    // Read in composition below through .value, so any write to this shared state recomposes the
    // notification switch.
    val notifications = SettingsActivity.notificationsSettings.state
    // The shared state starts false: show the real one, the launcher result updates it after.
    LaunchedEffect(Unit) { notifications.value = NotificationManagerCompat.from(context).areNotificationsEnabled() }

    Column(modifier.verticalScroll(rememberScrollState())) {
        SettingsCategory(stringResource(R.string.settings_category_general))
        SettingsSwitch(
            viewModel.autoSave,
            stringResource(R.string.settings_title_enable_autosave),
            stringResource(R.string.settings_description_enable_autosave),
        )
        // The requested value is not used. The switch changes only when the shared state is
        // written after the permission request.
        SettingsSwitch(stringResource(R.string.settings_title_notification), null, notifications.value) {
            onRequestNotificationPermission()
        }

        SettingsCategory(stringResource(R.string.settings_category_misc))
        // Each Triple holds a route, a title and a description, and the list order is the
        // on-screen order. navigate uses the route string, which must match a destination
        // registered in the graph, or navigate throws.
        listOf(
            Triple(MainRoute.SETTINGS_CORES_SELECTION, R.string.settings_title_open_cores_selection, R.string.settings_description_open_cores_selection),
            Triple(MainRoute.SETTINGS_BIOS, R.string.settings_title_display_bios_info, R.string.settings_description_display_bios_info),
            Triple(MainRoute.SETTINGS_INPUT_DEVICES, R.string.settings_title_gamepad_settings, R.string.settings_description_gamepad_settings),
            Triple(MainRoute.SETTINGS_SAVE_SYNC, R.string.settings_title_save_sync, R.string.settings_description_save_sync),
            Triple(MainRoute.SETTINGS_ADVANCED, R.string.settings_title_advanced_settings, R.string.settings_description_advanced_settings),
        ).forEach { (route, title, description) ->
            SettingsItem(stringResource(title), stringResource(description)) { navController.navigate(route.route) }
        }
    }
}
