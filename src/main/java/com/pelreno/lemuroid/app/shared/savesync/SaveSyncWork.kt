/*
 * Runs a save sync in the background through WorkManager and offers two ways to queue it under one
 * unique name. A manual request starts once a network is connected and replaces any pending sync.
 * An automatic request waits a delay and yields to a sync that is already pending. Both paths go
 * through enqueue, so requests made through these functions share one slot.
 */
package com.pelreno.lemuroid.app.shared.savesync

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager
import dagger.android.AndroidInjector
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Syncs saves through the [SaveSyncManager] when one is configured. The application's worker
 * factory injects it.
 */
class SaveSyncWork(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    @Inject lateinit var saveSyncManager: SaveSyncManager

    @Inject lateinit var settingsManager: SettingsManager

    override suspend fun doWork(): Result {
        // When no sync manager is configured, the job does nothing and still reports success, so
        // WorkManager does not retry it.
        if (saveSyncManager.isConfigured()) saveSyncManager.sync()
        return Result.success()
    }

    /**
     * Dagger fills both lateinit fields through this injector. doWork reads saveSyncManager, so
     * injection has to happen before the job runs.
     */
    @dagger.Subcomponent
    interface Subcomponent : AndroidInjector<SaveSyncWork> {
        @dagger.Subcomponent.Builder
        abstract class Builder : AndroidInjector.Builder<SaveSyncWork>()
    }

    companion object {
        /**
         * Both enqueue paths use this name, which is why a manual request under REPLACE cancels a
         * pending automatic one.
         */
        private const val UNIQUE_WORK_ID = "SaveSyncWork"

        /** Syncs now (once connected), replacing any sync still queued. */
        fun enqueueManualWork(context: Context) = enqueue(context, 0L, ExistingWorkPolicy.REPLACE)

        /** Syncs after [delayMinutes] (once connected), unless a sync is already queued. */
        fun enqueueAutoWork(context: Context, delayMinutes: Long) =
            enqueue(context, delayMinutes, ExistingWorkPolicy.KEEP)

        /**
         * Example: enqueueAutoWork(context, 30) builds a request that waits 30 minutes and then
         * for a connected network, and it is dropped if a sync is already pending.
         * enqueueManualWork passes a delay of 0, so only the network constraint holds it back.
         */
        private fun enqueue(context: Context, delayMinutes: Long, policy: ExistingWorkPolicy) {
            val request =
                OneTimeWorkRequestBuilder<SaveSyncWork>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                    .build()
            // Unique work goes through the application context, so the request does not depend on
            // the caller's lifetime.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(UNIQUE_WORK_ID, policy, request)
        }
    }
}
