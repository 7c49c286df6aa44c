/*
 * Compose screen with a single reset row. Tapping the row raises a confirmation dialog kept in
 * local state. Confirming calls the view model's reset and then pops the back stack.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.advanced

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsItem

/** The advanced settings; a reset, once confirmed, goes back to the previous screen. */
@Composable
fun AdvancedSettingsScreen(modifier: Modifier, viewModel: AdvancedSettingsViewModel, navController: NavController) {
    // Survives recomposition but not, by default, a configuration change, because it uses remember
    // rather than rememberSaveable. A rotation therefore closes an open dialog.
    var confirmReset by remember { mutableStateOf(false) }
    Column(modifier) {
        SettingsItem(
            stringResource(R.string.settings_title_reset_settings),
            stringResource(R.string.settings_description_reset_settings),
        ) { confirmReset = true }
    }
    if (confirmReset) {
        AlertDialog(
            onDismissRequest = { confirmReset = false },
            confirmButton = {
                TextButton({
                    viewModel.resetAllSettings()
                    // The flag is not cleared here. Leaving the screen removes the dialog, but if
                    // popBackStack finds nothing to pop it returns false and the dialog stays
                    // open.
                    navController.popBackStack()
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton({ confirmReset = false }) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(stringResource(R.string.reset_settings_warning_message_title)) },
            text = { Text(stringResource(R.string.reset_settings_warning_message_description)) },
        )
    }
}
