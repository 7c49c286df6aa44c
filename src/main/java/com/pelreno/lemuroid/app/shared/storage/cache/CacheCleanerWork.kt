/*
 * A WorkManager job whose SettingsManager field Dagger sets, through either the nested
 * subcomponent or CacheCleanerWork_MembersInjector.
 */
package com.pelreno.lemuroid.app.shared.storage.cache

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager
import dagger.android.AndroidInjector
import javax.inject.Inject

class CacheCleanerWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject lateinit var settingsManager: SettingsManager

    /**
     * Reports success on each run, so WorkManager marks it done and does not retry.
     */
    override fun doWork(): Result = Result.success()

    /**
     * settingsManager is lateinit, so it has to be injected before anything reads it.
     */
    @dagger.Subcomponent
    interface Subcomponent : AndroidInjector<CacheCleanerWork> {
        @dagger.Subcomponent.Builder
        abstract class Builder : AndroidInjector.Builder<CacheCleanerWork>()
    }
}
