package com.pelreno.lemuroid.lib.savesync

/** Copies saves and states to and from a remote store. */
interface SaveSyncManager {
    /** Whether a remote store is set up; [sync] does nothing otherwise. */
    fun isConfigured(): Boolean

    suspend fun sync()
}
