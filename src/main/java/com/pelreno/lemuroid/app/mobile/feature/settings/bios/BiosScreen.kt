/*
 * Scrollable list of BIOS file names, split into two headed groups by each file's found flag.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.bios

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsCategory
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsItem

/** The BIOS files found, then the ones missing. */
@Composable
fun BiosScreen(modifier: Modifier, viewModel: BiosSettingsViewModel) {
    Column(modifier.verticalScroll(rememberScrollState())) {
        listOf(true to R.string.settings_bios_category_detected, false to R.string.settings_bios_category_not_detected)
            .forEach { (found, title) ->
                SettingsCategory(stringResource(title))
                // Keys keep the map's iteration order. For example, with {a=true, b=false}, a
                // lands under detected and b under not detected. A group with no files still shows
                // its heading.
                viewModel.biosFiles.filterValues { it == found }.keys.forEach { SettingsItem(it) }
            }
    }
}
