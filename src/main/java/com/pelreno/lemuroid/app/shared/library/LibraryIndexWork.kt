/*
 * A WorkManager job, queued by LibraryIndexScheduler.scheduleLibrarySync, whose LemuroidLibrary
 * field Dagger sets through the nested subcomponent.
 */
package com.pelreno.lemuroid.app.shared.library

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pelreno.lemuroid.lib.library.LemuroidLibrary
import dagger.android.AndroidInjector
import javax.inject.Inject

class LibraryIndexWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject lateinit var lemuroidLibrary: LemuroidLibrary

    /**
     * Each run ends in success, so WorkManager never schedules a retry.
     */
    override fun doWork(): Result = Result.success()

    /**
     * lemuroidLibrary is lateinit and holds a value only after this injector has run on the
     * instance.
     */
    @dagger.Subcomponent
    interface Subcomponent : AndroidInjector<LibraryIndexWork> {
        @dagger.Subcomponent.Builder
        abstract class Builder : AndroidInjector.Builder<LibraryIndexWork>()
    }
}
