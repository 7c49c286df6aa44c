/*
 * Queues the core update job and the library index job through WorkManager, each under its own
 * unique name. Because it uses the KEEP policy, repeated requests collapse into one pending job
 * per name.
 */
package com.pelreno.lemuroid.app.shared.library

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

object LibraryIndexScheduler {
    /**
     * The two names differ, so a pending core update and a pending library sync never block each
     * other.
     */
    private const val CORE_UPDATE_WORK_ID = "CoreUpdateWork"
    private const val LIBRARY_INDEX_WORK_ID = "LibraryIndexWork"

    /** Queues one [CoreUpdateWork], unless one is already queued. */
    fun scheduleCoreUpdate(context: Context) {
        // Under KEEP, a call made while the job is still enqueued or running is dropped. Once that
        // job has finished, the next call queues a fresh one.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            CORE_UPDATE_WORK_ID,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<CoreUpdateWork>().build(),
        )
    }

    /** Queues one [LibraryIndexWork], unless one is already queued. */
    fun scheduleLibrarySync(context: Context) {
        // Follows the same rule as scheduleCoreUpdate, under its own work name.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            LIBRARY_INDEX_WORK_ID,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<LibraryIndexWork>().build(),
        )
    }
}
