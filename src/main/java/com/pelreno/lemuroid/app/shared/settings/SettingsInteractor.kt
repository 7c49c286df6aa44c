package com.pelreno.lemuroid.app.shared.settings

import android.app.Activity
import com.pelreno.lemuroid.lib.preferences.SharedPreferencesHelper
import com.pelreno.lemuroid.lib.storage.DirectoriesManager

/** The settings actions of an activity. */
class SettingsInteractor(
    private val activity: Activity,
    private val directoriesManager: DirectoriesManager,
) {
    /**
     * Puts every setting back to its default: removes the `pref_key_` entries (the app's other
     * data in the same file stays), then stores the games folder again.
     */
    fun resetAllSettings() {
        val preferences = SharedPreferencesHelper.getLegacySharedPreferences(activity)
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith("pref_key_") }.forEach { editor.remove(it) }
        editor.commit()
        StorageFrameworkPickerLauncher.setupLocation(activity)
    }
}
