/*
 * Initializes WorkManager by hand with a configuration that logs at INFO and above, then, only in
 * the app's main process, queues a save sync and schedules a core update. The main process is
 * found by comparing the current process name with the package name, so other processes still
 * initialize WorkManager but enqueue no work.
 */
package app.norvinia.lib

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.work.Configuration
import androidx.work.WorkManager
import com.pelreno.lemuroid.app.shared.library.LibraryIndexScheduler
import com.pelreno.lemuroid.app.shared.savesync.SaveSyncWork

class WorkManagerRestart {
    fun initializeWorkManager(context: Context) {
        WorkManager.initialize(
            context,
            Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.INFO) // Reduce logs
                .build()
        )
        
        // App-specific: Auto-sync saves on startup
        if (isMainProcess(context)) {
            SaveSyncWork.enqueueAutoWork(context, 0L)
            LibraryIndexScheduler.scheduleCoreUpdate(context)
        }
    }

    private fun isMainProcess(context: Context): Boolean {
        val mainProcessName = context.packageName
        val processName = retrieveProcessName(context)
        // A null name from retrieveProcessName counts as not the main process, so no work is
        // enqueued.
        return processName == mainProcessName
    }

    private fun retrieveProcessName(context: Context): String? {
        // From API 28 the name is read directly; older versions search the running processes for
        // this process's pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfo = activityManager.runningAppProcesses.firstOrNull { it.pid == pid }
        return processInfo?.processName
    }
}
