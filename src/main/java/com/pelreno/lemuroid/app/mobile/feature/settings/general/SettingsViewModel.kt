/*
 * Exposes the autosave setting as a flow-backed Preference that reads true while the key has never
 * been written. Its Factory builds the model from the FlowSharedPreferences it holds.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.general

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager

/** The general settings. */
class SettingsViewModel(sharedPreferences: FlowSharedPreferences) : ViewModel() {
    /** Whether a game is saved when it is left. */
    val autoSave = sharedPreferences.getBoolean("pref_key_autosave", true)

    class Factory(
        context: Context,
        settingsInteractor: SettingsInteractor,
        saveSyncManager: SaveSyncManager,
        private val sharedPreferences: FlowSharedPreferences,
    ) : ViewModelProvider.Factory {
        // Returns a new SettingsViewModel, cast without checking to whatever modelClass asks for.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingsViewModel(sharedPreferences) as T
    }
}
