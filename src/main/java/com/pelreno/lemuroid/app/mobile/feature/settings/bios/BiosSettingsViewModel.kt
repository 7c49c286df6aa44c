package com.pelreno.lemuroid.app.mobile.feature.settings.bios

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelreno.lemuroid.lib.bios.BiosManager

/** The BIOS files the cores may need, each with whether it is in place. */
class BiosSettingsViewModel(biosManager: BiosManager) : ViewModel() {
    val biosFiles: Map<String, Boolean> = biosManager.getBiosFiles()

    class Factory(private val biosManager: BiosManager) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BiosSettingsViewModel(biosManager) as T
    }
}
