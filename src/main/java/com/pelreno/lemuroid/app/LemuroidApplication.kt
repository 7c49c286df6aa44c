/*
 * Startup runs in a fixed order: DaggerApplication builds the graph through applicationInjector
 * and injects this object inside super.onCreate(), and only then does onCreate store the database
 * in EngineConfig and start NorviniaApplication. WorkManager later reads workManagerConfiguration,
 * whose factory needs workerInjector to be set already. A new Configuration is built on each read
 * of that property.
 */
package com.pelreno.lemuroid.app

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.norvinia.NorviniaApplication
import com.pelreno.lemuroid.app.shared.EngineConfig
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerApplication
import javax.inject.Inject

/** The manifest's application: builds the Dagger graph, then starts the app side. */
class LemuroidApplication : DaggerApplication(), Configuration.Provider {
    /**
     * This is set during super.onCreate(), and createWorker reads it, so a worker created before
     * injection would hit an uninitialized lateinit.
     */
    @Inject lateinit var workerInjector: DispatchingAndroidInjector<ListenableWorker>

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerLemuroidApplicationComponent.builder().create(this)

    override fun onCreate() {
        // This call must come first, because DaggerApplication injects this object's fields here,
        // before the lines below run.
        super.onCreate()
        EngineConfig.retrogradeDatabase = RetrogradeDatabase.getInstance(this)
        NorviniaApplication().init(this, this)
    }

    /** WorkManager builds each worker by its (Context, WorkerParameters) constructor and injects it here. */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                .setWorkerFactory(
                    object : WorkerFactory() {
                        override fun createWorker(
                            appContext: Context,
                            workerClassName: String,
                            workerParameters: WorkerParameters,
                        ): ListenableWorker {
                            // asSubclass throws if the named class is not a ListenableWorker, and
                            // getConstructor throws if the class has no public (Context,
                            // WorkerParameters) constructor. The factory never returns null, so
                            // those exceptions propagate to WorkManager.
                            val worker =
                                Class.forName(workerClassName)
                                    .asSubclass(ListenableWorker::class.java)
                                    .getConstructor(Context::class.java, WorkerParameters::class.java)
                                    .newInstance(appContext, workerParameters)
                            // maybeInject returns false and leaves the worker untouched when no
                            // injector is bound for its class.
                            workerInjector.maybeInject(worker)
                            return worker
                        }
                    },
                ).build()
}
