/*
 * A WorkManager job whose ChannelHandler field Dagger fills through the nested subcomponent.
 */
package com.pelreno.lemuroid.app.tv.channel

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.android.AndroidInjector
import javax.inject.Inject

class ChannelUpdateWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    /**
     * The field is lateinit, so it is unset until the subcomponent injects this instance.
     */
    @Inject lateinit var channelHandler: ChannelHandler

    /**
     * Reports success on every run, so WorkManager never retries it.
     */
    override fun doWork(): Result = Result.success()

    @dagger.Subcomponent
    interface Subcomponent : AndroidInjector<ChannelUpdateWork> {
        @dagger.Subcomponent.Builder
        abstract class Builder : AndroidInjector.Builder<ChannelUpdateWork>()
    }
}
