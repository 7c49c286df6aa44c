package com.pelreno.lemuroid.ext.feature.savesync

import android.content.Context
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager
import com.pelreno.lemuroid.lib.storage.DirectoriesManager

/** This build ships no remote store, so sync is never configured and does nothing. */
class SaveSyncManagerImpl(
    private val appContext: Context,
    private val directoriesManager: DirectoriesManager,
) : SaveSyncManager {
    override fun isConfigured(): Boolean = false

    override suspend fun sync() = Unit
}
