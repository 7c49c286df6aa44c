/*
 * A WorkManager job, queued by LibraryIndexScheduler.scheduleCoreUpdate, whose three fields Dagger
 * fills through the nested subcomponent.
 */
package com.pelreno.lemuroid.app.shared.library

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pelreno.lemuroid.lib.core.CoreUpdater
import com.pelreno.lemuroid.lib.core.CoresSelection
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import dagger.android.AndroidInjector
import javax.inject.Inject

class CoreUpdateWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject lateinit var retrogradeDatabase: RetrogradeDatabase

    @Inject lateinit var coreUpdater: CoreUpdater

    @Inject lateinit var coresSelection: CoresSelection

    /**
     * Returns success on every run, so WorkManager marks the job finished and does not retry it.
     */
    override fun doWork(): Result = Result.success()

    /**
     * The fields are lateinit, so reading one before this injector has run on the instance throws
     * UninitializedPropertyAccessException.
     */
    @dagger.Subcomponent
    interface Subcomponent : AndroidInjector<CoreUpdateWork> {
        @dagger.Subcomponent.Builder
        abstract class Builder : AndroidInjector.Builder<CoreUpdateWork>()
    }
}
