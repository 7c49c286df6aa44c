/*
 * Reads once, at construction, whether save sync is configured, and offers a manual sync through
 * SaveSyncWork using the Application context.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.savesync

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelreno.lemuroid.app.shared.savesync.SaveSyncWork
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager

/** Save sync: syncing needs a configured remote store. */
class SaveSyncSettingsViewModel(private val application: Application, saveSyncManager: SaveSyncManager) : ViewModel() {
    val isConfigured = saveSyncManager.isConfigured()

    /**
     * Uses the Application, which outlives this screen, as the context for enqueuing the work.
     */
    fun syncNow() = SaveSyncWork.enqueueManualWork(application)

    class Factory(private val application: Application, private val saveSyncManager: SaveSyncManager) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SaveSyncSettingsViewModel(application, saveSyncManager) as T
    }
}
