/*
 * Downloads game files in the background and reports progress through a notification and app-local
 * broadcasts. Callers enqueue one unique WorkManager job per game with startDownload. doWork then
 * looks for a resumable incomplete download in the library's database and runs it on a pooled
 * downloader, suspending until a listener callback resumes the coroutine with success, retry or
 * failure. Running downloaders are recorded in activeDownloaders, and worker-owned ones also in
 * workerDownloaders, so cancelDownload and checkAndResumeDownload can shut them down.
 * checkAndResumeDownload cancels those jobs and restarts incomplete downloads directly, outside
 * WorkManager, while shared maps throttle notification updates per game until clearNotification
 * resets them.
 */
package app.norvinia.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.norvinia.MainActivityNorvinia
import app.norvinia.gamesManager.repository.GameRepository
import app.norvinia.network.NetworkMonitor
import com.pelreno.lemuroid.R
import com.torrevan.gdownload.Download
import com.torrevan.gdownload.DownloadInfo
import com.torrevan.gdownload.DownloadProgressListener
import com.torrevan.gdownload.Downloader
import com.torrevan.gdownload.GDownload
import com.torrevan.gdownload.Group
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Each instance handles one game, identified by the input data that startDownload builds;
 * WorkManager creates the instance and calls doWork.
 */
class DownloadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing game id reads as -1, the sentinel that fails the work; any missing string
        // input also returns failure, before a notification is posted.
        val gameId = inputData.getInt(KEY_GAME_ID, -1)
        if (gameId == -1) return Result.failure()
        val downloadUrl = inputData.getString(KEY_DOWNLOAD_URL) ?: return Result.failure()
        val filePath = inputData.getString(KEY_FILE_PATH) ?: return Result.failure()
        val gameTitle = inputData.getString(KEY_GAME_TITLE) ?: return Result.failure()
        // Read with a default of 28, which matches the default in startDownload.
        val maxThreads = inputData.getInt(KEY_MAX_THREADS, 28)

        // Stays failure unless a branch below assigns it; it is set inside withContext and
        // returned afterwards.
        var result:Result = Result.failure()
        
        // On Android O and later the channel has to exist before the first notify, so it is
        // created before the 0% notification is posted.
        ensureChannel(applicationContext)
        postNotification(applicationContext, gameId, gameTitle, 0)

        withContext(Dispatchers.IO) {
            try{
                // Preferring a stored incomplete download lets the library continue from what was
                // already written instead of starting the file over.
                val existingDownload = findIncompleteDownload(filePath)
                if (existingDownload != null) {
                    Log.d(TAG, "Resuming incomplete download for gameId=$gameId")
                    // Passing nulls for the URL and path tells executeDownload to resume the
                    // stored download rather than start a new one.
                    result = executeDownload(gameId, gameTitle, existingDownload, null, null)
                } else {
                    Log.d(TAG, "Starting fresh download for gameId=$gameId")
                    result = executeDownload(gameId, gameTitle, null, downloadUrl, filePath)
                }
            }catch(e: CancellationException){
                // Rethrowing keeps a stop or cancellation from WorkManager visible as
                // cancellation, instead of turning it into a failure result with an error
                // broadcast.
                throw e
            }catch(e: Exception){
                Log.e(TAG, "Download failed: gameId=$gameId", e)
                // setPackage limits the broadcast to receivers inside this app; every broadcast in
                // this class does the same.
                applicationContext.sendBroadcast(Intent(BROADCAST_DOWNLOAD_ERROR).apply {
                    putExtra(EXTRA_GAME_ID, gameId)
                    putExtra(EXTRA_ERROR_MESSAGE, e.message ?: "Unknown error")
                    setPackage(applicationContext.packageName)
                })
                result = Result.failure()
            }
        }
        return result
    }

    /**
     * Turns the library's callback-based database query into a suspend call. The last incomplete
     * download whose file path or URL equals filePath is returned; with no match, or a null group
     * list, it resumes with null. The coroutine stays suspended until the callback runs or the
     * caller is cancelled.
     */
    private suspend fun findIncompleteDownload(filePath: String): Download? {
        return suspendCancellableCoroutine { cont ->
            try {
                GDownload.loadAllInCompleteDownloadsFromDatabase(applicationContext) { group ->
                    var found: Download? = null
                    group?.forEach { g ->
                        g.allInCompleteDownloadsFromDatabase.forEach { d ->
                            if (d.filePath == filePath || d.url == filePath) {
                                found = d
                            }
                        }
                    }
                    cont.resume(found)
                }
            } catch (e: Exception) {
                // A synchronous throw from the query counts as no match, so doWork falls back to a
                // fresh download.
                Log.w(TAG, "Error loading incomplete downloads from DB", e)
                cont.resume(null)
            }
        }
    }

    /**
     * Runs one download on a pooled downloader and suspends until a listener callback resumes with
     * success, retry or failure. Either existingDownload is set, or downloadUrl and filePath both
     * are; doWork passes arguments that meet this.
     */
    private suspend fun executeDownload(
        gameId: Int,
        gameTitle: String,
        existingDownload: Download?,
        downloadUrl: String?,
        filePath: String?
    ): Result {
        return suspendCancellableCoroutine { continuation ->
            try {
                GDownload.freeDownloader(applicationContext) { downloader ->
                    activeDownloaders[gameId] = downloader
                    workerDownloaders[gameId] = downloader

                    // When WorkManager stops the worker, the coroutine is cancelled and this hook
                    // stops the transfer and removes its notification.
                    continuation.invokeOnCancellation {
                        // The two-argument remove deletes the entry only if it still maps to this
                        // downloader, so a newer downloader registered for the same game stays in
                        // place.
                        activeDownloaders.remove(gameId, downloader)
                        workerDownloaders.remove(gameId, downloader)
                        try {
                            downloader.shutDown(null)
                        } catch (_: Exception) {
                        }
                        clearNotification(applicationContext, gameId)
                    }

                    val listener = object : DownloadProgressListener {
                        override fun onConnectionEstablished(download: DownloadInfo?) {
                            super.onConnectionEstablished(download)
                            download?.let {
                                applicationContext.sendBroadcast(Intent(BROADCAST_DOWNLOAD_STARTED).apply {
                                    putExtra(EXTRA_GAME_ID, gameId)
                                    putExtra(EXTRA_DOWNLOAD_ID, it.id)
                                    setPackage(applicationContext.packageName)
                                })
                            }
                        }

                        override fun onDownloadProgress(download: DownloadInfo?) {
                            // isStopped is checked on each progress callback as a second stop
                            // path, which shuts the downloader down even if the cancellation hook
                            // has not run.
                            if (isStopped) {
                                activeDownloaders.remove(gameId, downloader)
                                workerDownloaders.remove(gameId, downloader)
                                try { downloader.shutDown(null) } catch (_: Exception) {}
                                clearNotification(applicationContext, gameId)
                                return
                            }
                            download?.let {
                                // The broadcast extra is sent as a float, while the notification
                                // receives the value converted back to Int.
                                val progress = it.progress.toFloat()
                                postNotification(applicationContext, gameId, gameTitle, progress.toInt())
                                applicationContext.sendBroadcast(Intent(BROADCAST_DOWNLOAD_PROGRESS).apply {
                                    putExtra(EXTRA_GAME_ID, gameId)
                                    putExtra(EXTRA_PROGRESS, progress)
                                    putExtra(EXTRA_DOWNLOAD_ID, it.id)
                                    setPackage(applicationContext.packageName)
                                })
                            }
                        }

                        override fun onDownloadSuccess(download: DownloadInfo) {
                            activeDownloaders.remove(gameId, downloader)
                            workerDownloaders.remove(gameId, downloader)
                            clearNotification(applicationContext, gameId)
                            applicationContext.sendBroadcast(Intent(BROADCAST_DOWNLOAD_COMPLETE).apply {
                                putExtra(EXTRA_GAME_ID, gameId)
                                putExtra(EXTRA_DOWNLOAD_ID, download.id)
                                setPackage(applicationContext.packageName)
                            })
                            // Resuming with success ends doWork; safeResume ignores it if the
                            // coroutine was already resumed or cancelled.
                            safeResume(continuation, Result.success())
                        }

                        override fun onDownloadFailed(download: DownloadInfo, ex: String) {
                            activeDownloaders.remove(gameId, downloader)
                            workerDownloaders.remove(gameId, downloader)
                            clearNotification(applicationContext, gameId)
                            Log.e(TAG, "Download failed: gameId=$gameId, error=$ex")

                            // Classifies the library's error text by case-insensitive substrings.
                            // For example "java.net.SocketTimeoutException: timeout" matches
                            // "timeout", while "HTTP 404" matches none. The broad "connect" and
                            // "reset" terms also catch texts such as "ConnectException" or
                            // "Connection reset".
                            val isNetworkError = ex.contains("Unable to resolve host", true) ||
                                ex.contains("timeout", true) ||
                                ex.contains("unreachable", true) ||
                                ex.contains("connect", true) ||
                                ex.contains("SocketException", true) ||
                                ex.contains("UnknownHostException", true) ||
                                ex.contains("ENETUNREACH", true) ||
                                ex.contains("reset", true)

                            // Being offline forces a retry whatever the message says; a
                            // non-network error while connected is final.
                            val shouldRetry = !NetworkMonitor.isConnected() || isNetworkError

                            if (shouldRetry) {
                                // A retry sends no error broadcast. WorkManager reschedules the
                                // work with its backoff, and the next doWork can resume the stored
                                // incomplete download.
                                safeResume(continuation, Result.retry())
                            } else {
                                applicationContext.sendBroadcast(Intent(BROADCAST_DOWNLOAD_ERROR).apply {
                                    putExtra(EXTRA_GAME_ID, gameId)
                                    putExtra(EXTRA_ERROR_MESSAGE, ex)
                                    setPackage(applicationContext.packageName)
                                })
                                safeResume(continuation, Result.failure())
                            }
                        }
                    }

                    if (existingDownload != null) {
                        downloader.download(existingDownload, listener)
                    } else {
                        // Network type ALL is the library's own setting, separate from the
                        // CONNECTED constraint on the WorkManager request.
                        downloader.download(downloadUrl!!, filePath!!, com.torrevan.gdownload.NetworkType.ALL, listener)
                    }
                }
            } catch (e: Exception) {
                // Covers throws while obtaining or starting a downloader; the error is broadcast
                // before resuming with failure.
                Log.e(TAG, "Error starting GDownload: gameId=$gameId", e)
                applicationContext.sendBroadcast(Intent(BROADCAST_DOWNLOAD_ERROR).apply {
                    putExtra(EXTRA_GAME_ID, gameId)
                    putExtra(EXTRA_ERROR_MESSAGE, e.message ?: "Unknown error")
                    setPackage(applicationContext.packageName)
                })
                safeResume(continuation, Result.failure())
            }
        }
    }

    /**
     * Resuming a continuation that was already resumed throws IllegalStateException, and several
     * callbacks can try to end the same download, so only the first resume while the continuation
     * is active takes effect.
     */
    private fun <T> safeResume(continuation: CancellableContinuation<T>, value: T) {
        if (continuation.isActive) {
            continuation.resume(value)
        }
    }

    companion object {
        private const val TAG = "DownloadWorker"
        private const val CHANNEL_ID = "download_worker_channel"
        private const val NOTIFICATION_GROUP = "norvinia_downloads"

        const val KEY_GAME_ID = "game_id"
        const val KEY_DOWNLOAD_URL = "download_url"
        const val KEY_FILE_PATH = "file_path"
        const val KEY_GAME_TITLE = "game_title"
        const val KEY_MAX_THREADS = "max_threads"
        const val KEY_ACTION = "action"

        const val BROADCAST_DOWNLOAD_STARTED = "com.pelreno.lemuroid.DOWNLOAD_STARTED"
        const val BROADCAST_DOWNLOAD_PROGRESS = "com.pelreno.lemuroid.DOWNLOAD_PROGRESS"
        const val BROADCAST_DOWNLOAD_COMPLETE = "com.pelreno.lemuroid.DOWNLOAD_COMPLETE"
        const val BROADCAST_DOWNLOAD_ERROR = "com.pelreno.lemuroid.DOWNLOAD_ERROR"

        const val EXTRA_GAME_ID = "extra_game_id"
        const val EXTRA_PROGRESS = "extra_progress"
        const val EXTRA_ERROR_MESSAGE = "extra_error_message"
        const val EXTRA_DOWNLOAD_ID = "extra_download_id"

        /**
         * Holds every running downloader, whether a worker or checkAndResumeDownload started it,
         * keyed by game id. It is public, and checkAndResumeDownload checks it so it does not
         * start a second download for a game.
         */
        val activeDownloaders = ConcurrentHashMap<Int, Downloader>()

        // Downloaders owned by a running worker, keyed by gameId.
        private val workerDownloaders = ConcurrentHashMap<Int, Downloader>()

        /**
         * Gives each game its own unique work name, e.g. game 7 becomes download_game_7;
         * startDownload, cancelDownload and checkAndResumeDownload all use it.
         */
        private fun workName(gameId: Int): String = "download_game_$gameId"

        /**
         * Last posted time and progress per game, read by the throttle in postNotification and
         * cleared by clearNotification.
         */
        private val lastNotifyTime = ConcurrentHashMap<Int, Long>()
        private val lastNotifyProgress = ConcurrentHashMap<Int, Int>()

        // First-post timestamp per notification, used as its "when" value
        private val notificationTimestamps = ConcurrentHashMap<Int, Long>()

        /**
         * Enqueues a download as unique work named for the game, with all arguments packed into
         * the worker's input data.
         */
        fun startDownload(
            context: Context,
            gameId: Int,
            downloadUrl: String,
            filePath: String,
            gameTitle: String,
            maxThreads: Int = 28
        ) {
            val inputData = Data.Builder()
                .putInt(KEY_GAME_ID, gameId)
                .putString(KEY_DOWNLOAD_URL, downloadUrl)
                .putString(KEY_FILE_PATH, filePath)
                .putString(KEY_GAME_TITLE, gameTitle)
                .putInt(KEY_MAX_THREADS, maxThreads)
                .putString(KEY_ACTION, "download")
                .build()

            // WorkManager waits for a connected network before starting or restarting the job.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workBuilder = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
            // On Android 12 and later the request is expedited; if the expedited quota is used up,
            // it runs as ordinary work instead of being rejected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                workBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }
            // With KEEP, a second call for a game whose work is still enqueued or running is
            // ignored, so a game has at most one worker job at a time.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(workName(gameId), ExistingWorkPolicy.KEEP, workBuilder.build())

            Log.d(TAG, "Download enqueued: gameId=$gameId")
        }

        /**
         * Stops a game's download on either path: it shuts down the recorded downloader, cancels
         * the unique work and removes the notification, whose id is the game id.
         */
        fun cancelDownload(context: Context, gameId: Int) {
            // The single-argument remove drops the entry whichever downloader it holds;
            // workerDownloaders is left to the worker's own cancellation hook.
            activeDownloaders.remove(gameId)?.let {
                try { it.shutDown(null) } catch (_: Exception) {}
            }
            WorkManager.getInstance(context).cancelUniqueWork(workName(gameId))
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            nm?.cancel(gameId)
            Log.d(TAG, "Download cancelled: gameId=$gameId")
        }

        /**
         * Restarts unfinished downloads outside WorkManager. Both maps are keyed by the library's
         * download id and give each download's title and game id. Worker jobs for the listed games
         * are cancelled first. Stored incomplete downloads are then resumed, and listed games with
         * no stored download are started fresh from their repository record.
         */
        fun checkAndResumeDownload(
            context: Context,
            gamesTitleMap: Map<Long, String>,
            gamesIds: Map<Long, Int>
        ) {
            val appContext = context.applicationContext
            ensureChannel(appContext)
            val wm = WorkManager.getInstance(appContext)

            // Cancelling first moves each game from its worker to the direct path. The
            // worker-owned downloader is shut down here and removed from activeDownloaders only if
            // it is still the recorded one.
            for ((_, gId) in gamesIds) {
                wm.cancelUniqueWork(workName(gId))
                workerDownloaders.remove(gId)?.let {
                    activeDownloaders.remove(gId, it)
                    try { it.shutDown(null) } catch (_: Exception) {}
                }
            }

            GDownload.loadAllInCompleteDownloadsFromDatabase(appContext) { group: List<Group>? ->
                val resumedGameIds = mutableSetOf<Int>()

                group?.forEach { g ->
                    g.allInCompleteDownloadsFromDatabase.forEach { d ->
                        val title = gamesTitleMap[d.id] ?: ""
                        // A game id of 0 marks a download id with no game. Such entries are
                        // skipped, as are entries with an empty title and games that already have
                        // a running downloader.
                        val gId = gamesIds[d.id] ?: 0
                        if (gId != 0 && title.isNotEmpty() && !activeDownloaders.containsKey(gId)) {
                            // Recording the game here keeps the fallback pass below from starting
                            // a fresh download for it.
                            resumedGameIds.add(gId)
                            Log.d(TAG, "Resuming download directly: gameId=$gId")
                            // These downloads use createListener, which has no retry path; a
                            // failure only clears the map entry and the notification.
                            GDownload.freeDownloader(appContext) { downloader ->
                                activeDownloaders[gId] = downloader
                                downloader.download(d, createListener(appContext, gId, title))
                            }
                        }
                    }
                }

                gamesIds.forEach { (_, gId) ->
                    if (gId !in resumedGameIds && !activeDownloaders.containsKey(gId)) {
                        // A game with no stored incomplete download starts from scratch with the
                        // repository's URL and absolute zip path; a missing game or an empty URL
                        // is skipped.
                        val game = GameRepository.getInstance(appContext).getGameById(gId)
                        if (game != null && game.downloadUrl.isNotEmpty()) {
                            val title = gamesTitleMap.values.firstOrNull() ?: game.title
                            Log.d(TAG, "Fallback fresh download: gameId=$gId")
                            GDownload.freeDownloader(appContext) { downloader ->
                                activeDownloaders[gId] = downloader
                                downloader.download(
                                    game.downloadUrl,
                                    game.zipFileNameAbsolutPath,
                                    com.torrevan.gdownload.NetworkType.ALL,
                                    createListener(appContext, gId, game.title)
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds the listener for direct downloads. It sends the same broadcasts and notifications
         * as the worker's listener, but has no continuation to resume and no stop check, and it
         * removes the game's map entry whichever downloader that entry holds.
         */
        private fun createListener(context: Context, gameId: Int, title: String): DownloadProgressListener {
            return object : DownloadProgressListener {
                override fun onConnectionEstablished(download: DownloadInfo?) {
                    super.onConnectionEstablished(download)
                    download?.let {
                        context.sendBroadcast(Intent(BROADCAST_DOWNLOAD_STARTED).apply {
                            putExtra(EXTRA_GAME_ID, gameId)
                            putExtra(EXTRA_DOWNLOAD_ID, it.id)
                            setPackage(context.packageName)
                        })
                    }
                }

                override fun onDownloadProgress(download: DownloadInfo?) {
                    download?.let {
                        val progress = it.progress.toFloat()
                        postNotification(context, gameId, title, progress.toInt())
                        context.sendBroadcast(Intent(BROADCAST_DOWNLOAD_PROGRESS).apply {
                            putExtra(EXTRA_GAME_ID, gameId)
                            putExtra(EXTRA_PROGRESS, progress)
                            putExtra(EXTRA_DOWNLOAD_ID, it.id)
                            setPackage(context.packageName)
                        })
                    }
                }

                override fun onDownloadSuccess(download: DownloadInfo) {
                    activeDownloaders.remove(gameId)
                    clearNotification(context, gameId)
                    context.sendBroadcast(Intent(BROADCAST_DOWNLOAD_COMPLETE).apply {
                        putExtra(EXTRA_GAME_ID, gameId)
                        putExtra(EXTRA_DOWNLOAD_ID, download.id)
                        setPackage(context.packageName)
                    })
                }

                override fun onDownloadFailed(download: DownloadInfo, ex: String) {
                    activeDownloaders.remove(gameId)
                    clearNotification(context, gameId)
                    Log.e(TAG, "Download failed: gameId=$gameId, error=$ex")

                    val isNetworkError = ex.contains("Unable to resolve host", true) ||
                        ex.contains("timeout", true) ||
                        ex.contains("unreachable", true) ||
                        ex.contains("connect", true) ||
                        ex.contains("SocketException", true) ||
                        ex.contains("UnknownHostException", true) ||
                        ex.contains("ENETUNREACH", true) ||
                        ex.contains("reset", true)

                    // Failures that look like network errors end with only a log line; other
                    // errors are broadcast.
                    if (!isNetworkError) {
                        context.sendBroadcast(Intent(BROADCAST_DOWNLOAD_ERROR).apply {
                            putExtra(EXTRA_GAME_ID, gameId)
                            putExtra(EXTRA_ERROR_MESSAGE, ex)
                            setPackage(context.packageName)
                        })
                    }
                }
            }
        }

        /**
         * Creating a channel with an id that already exists does not add a second one, so this
         * runs before each worker and each resume pass. Disabled lights, vibration and badge keep
         * progress updates quiet.
         */
        private fun ensureChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val chan = NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW // This ensures the notification doesn't make noise
                ).apply {
                    description = "Download notifications"
                    enableLights(false)
                    enableVibration(false)
                    setShowBadge(false)
                }
                nm.createNotificationChannel(chan)
            }
        }

        /**
         * Posts or updates the ongoing progress notification for a game; the game id is the
         * notification id, so each update replaces the last one.
         */
        fun postNotification(context: Context, gameId: Int, title: String, progress: Int) {
            val now = System.currentTimeMillis()
            val lastT = lastNotifyTime[gameId] ?: 0L
            val lastP = lastNotifyProgress[gameId] ?: -1
            // An update is dropped only when progress is unchanged and less than a second has
            // passed. E.g. 42% at t=5000 then 42% at t=5600 is skipped, but 43% at t=5700 posts at
            // once. The 0 and -1 defaults let the first call through.
            if (progress == lastP && now - lastT < 1000L) return
            lastNotifyTime[gameId] = now
            lastNotifyProgress[gameId] = progress

            try {
                // The first post fixes the timestamp; putIfAbsent keeps any value stored first, so
                // concurrent first posts end up with the same one.
                val timestamp = notificationTimestamps[gameId] ?: run {
                    val ts = now
                    // If a timestamp already exists for this gameId, return the old one
                    notificationTimestamps.putIfAbsent(gameId, ts) ?: ts
                }

                val intent = Intent(context, MainActivityNorvinia::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                // The game id as request code gives each game its own PendingIntent;
                // FLAG_IMMUTABLE is required when targeting Android 12 and later.
                val pi = PendingIntent.getActivity(context, gameId, intent, PendingIntent.FLAG_IMMUTABLE)

                // Padding the sort key with zeros to ten characters makes text order match numeric
                // order within the group, e.g. 42 becomes 0000000042 and sorts before 0000000100.
                val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle(context.getString(R.string.downloading_notification) + " " + title)
                    .setContentText("$progress%")
                    .setSmallIcon(R.drawable.icon_notify)
                    .setColor(ContextCompat.getColor(context, R.color.primary))
                    .setContentIntent(pi)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setProgress(100, progress, false)
                    .setGroup(NOTIFICATION_GROUP)
                    .setSortKey(gameId.toString().padStart(10, '0'))

                // The fixed when value is set but hidden, so it stays the same as progress updates
                // arrive.
                val notification = builder.setWhen(timestamp).setShowWhen(false).build()
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(gameId, notification)
            } catch (e: Exception) {
                // Notification errors are logged and swallowed, so they do not interrupt the
                // download.
                Log.w(TAG, "Failed to update notification", e)
            }
        }

        /**
         * Drops the throttle and timestamp state, so a later download of the same game posts at
         * once with a new timestamp, then cancels the notification.
         */
        fun clearNotification(context: Context, gameId: Int) {
            // Remove state for this notification
            lastNotifyTime.remove(gameId)
            lastNotifyProgress.remove(gameId)
            notificationTimestamps.remove(gameId)
            // Remove the notification
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.cancel(gameId)
        }
    }
}
