/*
 * Single-row screen whose row is enabled by the view model's isConfigured and whose tap enqueues a
 * manual sync.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.savesync

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsItem

/** Syncs the saves now; the row is disabled while no remote store is configured. */
@Composable
fun SaveSyncSettingsScreen(modifier: Modifier, viewModel: SaveSyncSettingsViewModel) {
    Column(modifier) {
        // isConfigured is read once, so a store configured elsewhere enables this row only after a
        // new view model is built.
        SettingsItem(
            stringResource(R.string.settings_save_sync_refresh),
            stringResource(R.string.settings_save_sync_refresh_description),
            viewModel.isConfigured,
        ) { viewModel.syncNow() }
    }
}
