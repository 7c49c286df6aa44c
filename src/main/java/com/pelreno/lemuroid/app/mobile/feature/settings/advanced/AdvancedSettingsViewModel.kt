/*
 * Thin ViewModel that hands the reset to SettingsInteractor. Its Factory builds one from the
 * interactor it holds and casts it to the requested type without checking.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.advanced

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor

/** The advanced settings: putting every setting back to its default. */
class AdvancedSettingsViewModel(private val settingsInteractor: SettingsInteractor) : ViewModel() {
    /**
     * Returns whatever SettingsInteractor.resetAllSettings returns and runs on the caller's
     * thread.
     */
    fun resetAllSettings() = settingsInteractor.resetAllSettings()

    class Factory(context: Context, private val settingsInteractor: SettingsInteractor) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AdvancedSettingsViewModel(settingsInteractor) as T
    }
}
