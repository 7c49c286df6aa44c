/*
 * Initializes WorkManager by hand with INFO logging, then, only in the app's main process, queues
 * save-sync work and schedules a core update.
 */
package com.pelreno.lemuroid.app.norvinia.lib

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import com.pelreno.lemuroid.app.shared.library.LibraryIndexScheduler
import com.pelreno.lemuroid.app.shared.savesync.SaveSyncWork

class WorkManagerRestart() {
    fun initializeWorkManager(context: Context) {
        val workManagerConfiguration = Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()
        WorkManager.initialize(context, workManagerConfiguration)
        if (isMainProcess(context)) {
            SaveSyncWork.enqueueAutoWork(context, 0)
            LibraryIndexScheduler.scheduleCoreUpdate(context)
        }
    }

    private fun isMainProcess(context: Context): Boolean {
        val packageName: String = context.packageName
        val processName: String? = retrieveProcessName(context)
        // The main process is named exactly as the package; other processes, named like
        // package:suffix, or a null name fail this check.
        return processName == packageName
    }

    private fun retrieveProcessName(context: Context): String? {
        // On API 28 and up the name is read directly. Older versions search the running processes
        // for this pid and return null if none matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        val processId: Int = Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.runningAppProcesses.firstOrNull { it.pid == processId }?.processName
    }
}
