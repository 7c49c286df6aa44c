/*
 * One dropdown picker per selectable system. Each row shows the system id in upper case and the
 * display name of the chosen core. Picking a core stores it and closes the menu.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.coreselection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsItem

/** A row per system showing its core; tapping it lists the cores to pick from. */
@Composable
fun CoresSelectionScreen(modifier: Modifier, viewModel: CoresSelectionViewModel) {
    Column(modifier) {
        viewModel.systems.forEach { (systemId, cores) ->
            var expanded by remember { mutableStateOf(false) }
            Box {
                // getValue throws for a missing key, but selectedCores is seeded from the same
                // systems keys, so every row finds an entry.
                SettingsItem(systemId.uppercase(), viewModel.displayName(viewModel.selectedCores.getValue(systemId))) {
                    expanded = true
                }
                DropdownMenu(expanded, { expanded = false }) {
                    cores.forEach { core ->
                        DropdownMenuItem({ Text(viewModel.displayName(core)) }, {
                            viewModel.selectCore(systemId, core)
                            expanded = false
                        })
                    }
                }
            }
        }
    }
}
