/*
 * Runs per-game downloads for the app as an Android service, driven by intents that the companion
 * helpers send and reported back through package-scoped broadcasts and notifications. Each game
 * moves between three tracking sets: pending while connecting, active once a connection is
 * established, and paused while offline. The service stops itself only when all three sets are
 * empty. A main-looper stall check pauses a download when progress stops and the device is
 * offline. A connectivity observer restarts paused downloads when the network returns. The first
 * download's notification reuses the placeholder foreground notification's id, so the foreground
 * slot shows real progress.
 */
package app.norvinia.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.norvinia.MainActivityNorvinia
import app.norvinia.gamesManager.repository.GameRepository
import app.norvinia.network.NetworkMonitor
import com.pelreno.lemuroid.R
import com.torrevan.gdownload.DownloadInfo
import com.torrevan.gdownload.DownloadProgressListener
import com.torrevan.gdownload.Downloader
import com.torrevan.gdownload.GDownload
import com.torrevan.gdownload.NetworkType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Every map is keyed by game id, except where noted. A game id found in pendingDownloads,
 * activeDownloads or pausedDownloads keeps the service alive.
 */
class DownloadService : Service() {

    private var notificationManager: NotificationManager? = null
    private var isForegroundStarted = false
    /**
     * Becomes true once a download notification has been posted under NOTIFICATION_ID in place of
     * the placeholder. It is reset only when a new placeholder is shown.
     */
    private var foregroundNotificationReplaced = false
    /**
     * Holds one builder per visible notification. Progress and pause updates change it and re-post
     * it, and removeNotification drops it.
     */
    private val notificationBuilders = ConcurrentHashMap<Int, NotificationCompat.Builder>()
    private val activeDownloads = ConcurrentHashMap<Int, DownloadInfo>()
    /**
     * Keeps the library handle for each running download so that a cancel, a pause or onDestroy
     * can call shutDown on it.
     */
    private val downloaders = ConcurrentHashMap<Int, Downloader>()
    /**
     * Games that have asked for a download but have no established connection yet. It also holds
     * KEEP_ALIVE_ID while a keep-alive is on.
     */
    private val pendingDownloads = ConcurrentHashMap.newKeySet<Int>()

    /**
     * The stall check first runs 15 s after a start and then every 15 s. A game counts as stalled
     * when 15 s or more have passed since its last progress.
     */
    private val STALL_CHECK_INTERVAL_MS = 15_000L
    /**
     * Once a stalled game is paused offline, it is failed with an error broadcast if the device is
     * still offline after this further 60 s.
     */
    private val STALL_TIMEOUT_MS = 60_000L
    /**
     * Time of the last progress per game. The stall runnable stops for good as soon as its game
     * has no entry here.
     */
    private val lastProgressTimes = ConcurrentHashMap<Int, Long>()
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Downloads waiting for connectivity. Each entry keeps everything needed to call
     * startDownloadInternal again.
     */
    private val pausedDownloads = ConcurrentHashMap<Int, PausedDownload>()
    private var networkObserverStarted = false

    /**
     * Holds the start arguments of a paused download, so a resume rebuilds the same request and
     * listener.
     */
    private data class PausedDownload(
        val gameId: Int,
        val downloadUrl: String,
        val filePath: String,
        val gameTitle: String,
        val maxThreads: Int
    )

    /**
     * The SupervisorJob keeps a failing child from cancelling the scope. Dispatchers.Main runs the
     * network collector on the same thread as timeoutHandler's runnables. The scope is cancelled
     * in onDestroy.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        Log.d("TestInitxxX", "DownloadService CRIADO - PID: " + android.os.Process.myPid())
        /**
         * On Android O and later, a service launched with startForegroundService must call
         * startForeground promptly. Doing it here runs it before any intent is handled.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundWithPlaceholder()
            isForegroundStarted = true
        }
        /**
         * The observer is started before the first onStartCommand, so a download paused during
         * that first call can still be resumed.
         */
        startNetworkObserver()
    }

    private fun startNetworkObserver() {
        if (networkObserverStarted) return
        networkObserverStarted = true
        // Collects for the life of the service and reacts only when a connected value arrives
        // while something is paused.
        serviceScope.launch {
            NetworkMonitor.isConnectedFlow().collect { connected ->
                if (connected && pausedDownloads.isNotEmpty()) {
                    Log.d("DownloadService", "Internet voltou! Retomando ${pausedDownloads.size} download(s) pausado(s)")
                    // The paused set is copied and cleared before resuming. A resume that finds
                    // the device offline again re-adds its entry through startDownloadInternal,
                    // and clearing afterwards would erase that entry.
                    val toResume = pausedDownloads.values.toList()
                    pausedDownloads.clear()
                    toResume.forEach(::resumePaused)
                }
            }
        }
    }

    /**
     * createDownloadNotification does nothing while the game's builder still exists. It only
     * rebuilds the notification if the notification was removed in the meantime.
     */
    private fun resumePaused(paused: PausedDownload) {
        createDownloadNotification(paused.gameId, paused.gameTitle)
        startDownloadInternal(
            paused.gameId,
            paused.downloadUrl,
            paused.filePath,
            paused.gameTitle,
            paused.maxThreads
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand: action = ${intent?.action}")

        // An intent without an action cannot be handled, so the service is stopped.
        if (intent == null) {
            Log.d(TAG, "Null intent received, stopping service")
            stopSelf()
            return START_NOT_STICKY
        }

        val action = intent.action
        when (action) {
            // KEEP_ALIVE_ID in pendingDownloads keeps checkIfShouldStopService from stopping the
            // service. The keep-alive also gets its own notification under that id, or under
            // NOTIFICATION_ID if it is the first one since the placeholder.
            ACTION_KEEP_ALIVE -> {
                val gameTitle = intent.getStringExtra(EXTRA_GAME_TITLE) ?: ""
                pendingDownloads.add(KEEP_ALIVE_ID)
                createDownloadNotification(KEEP_ALIVE_ID, gameTitle)
            }
            ACTION_STOP_KEEP_ALIVE -> {
                pendingDownloads.remove(KEEP_ALIVE_ID)
                removeNotification(KEEP_ALIVE_ID)
                checkIfShouldStopService()
            }
            ACTION_START_DOWNLOAD -> {
                // -1 marks a missing id, and 28 is the connection count used when none is given.
                val gameId = intent.getIntExtra(EXTRA_GAME_ID, -1)
                val downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL)
                val filePath = intent.getStringExtra(EXTRA_FILE_PATH)
                val gameTitle = intent.getStringExtra(EXTRA_GAME_TITLE)
                val maxThreads = intent.getIntExtra(EXTRA_MAX_THREADS, 28)

                // A request missing any required extra is ignored without a broadcast.
                if (gameId != -1 && downloadUrl != null && filePath != null && gameTitle != null) {
                    // A game that is connecting, downloading or paused is not started a second
                    // time.
                    if (isTracked(gameId)) {
                        Log.d(TAG, "Download already active for gameId=$gameId, skipping")
                        return START_NOT_STICKY
                    }
                    createDownloadNotification(gameId, gameTitle)
                    startDownloadInternal(gameId, downloadUrl, filePath, gameTitle, maxThreads)
                }
            }
            ACTION_CANCEL_DOWNLOAD -> {
                val gameId = intent.getIntExtra(EXTRA_GAME_ID, -1)
                if (gameId != -1) {
                    cancelDownloadInternal(gameId)
                }
            }
            ACTION_CHECK_DOWNLOAD -> {
                // The cast yields null if the extra is missing or not a Map, and then nothing is
                // checked. Keys are download-record ids, matched against d.id below.
                val map1 = intent.getSerializableExtra(EXTRA_MAP_GAMES_TITLE) as? Map<Long, String>
                val map2 = intent.getSerializableExtra(EXTRA_MAP_GAMES_ID) as? Map<Long, Int>
                if (map1 != null && map2 != null) {
                    checkDownloads(map1, map2)
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Resumes library downloads that are still incomplete in its database. It matches each record
     * to a game through the two maps, then starts fresh downloads for mapped games that had no
     * record. Example: for gamesIds {10L→5, 11L→6}, a single incomplete record with id 10 resumes
     * game 5, and game 6 is restarted from its repository URL.
     */
    private fun checkDownloads(
        gamesTitle: Map<Long, String>,
        gamesIds: Map<Long, Int>
    ) {
        Log.d("DownloadServiceChekx", "checando downloads incompletos no banco de dados")
        val resumedGameIds = mutableSetOf<Int>()
        GDownload.loadAllInCompleteDownloadsFromDatabase(applicationContext) { downloads ->
            downloads?.forEach { download ->
                val allDownloads = download.allInCompleteDownloadsFromDatabase
                allDownloads.forEach { d ->
                    Log.d("DownloadServiceChekx", "Download incompleto encontrado: id=${d.id}")
                    val gameTitle = gamesTitle[d.id] ?: ""
                    // 0 means the record has no mapped game. Such a record, or one with an empty
                    // title, is only logged.
                    val gameId = gamesIds[d.id] ?: 0
                    if (gameId != 0 && gameTitle.isNotEmpty()) {
                        // Added even when the game is already tracked, so
                        // restartUnresumedDownloads does not start a second download for it.
                        resumedGameIds.add(gameId)
                        if (!isTracked(gameId)) {
                            createDownloadNotification(gameId, gameTitle)
                            val gameEntity = GameRepository.getInstance(applicationContext).getGameById(gameId)
                            // The repository's URL and path come first, and the stored record's
                            // values are the fallback. An empty string results when both are
                            // missing.
                            val downloadUrl = gameEntity?.downloadUrl ?: d.url ?: ""
                            val filePath = gameEntity?.zipFileNameAbsolutPath ?: d.filePath ?: ""
                            // The game is marked pending before the downloader is requested. This
                            // makes isTracked skip it during the wait for the callback, and it
                            // starts the stall check.
                            markPending(gameId, downloadUrl, filePath, gameTitle, 28)
                            GDownload.freeDownloader(applicationContext) { downloader ->
                                downloaders[gameId] = downloader
                                // Resumes the stored record, not a new request. The listener
                                // captures the same arguments so a later pause can rebuild this
                                // download.
                                downloader.download(d, createDownloadListener(gameId, downloadUrl, filePath, gameTitle, 28))
                                Log.d("DownloadServiceChekx", "Download retomado: gameId=$gameId, title=$gameTitle")
                            }
                        } else {
                            Log.d("DownloadServiceChekx", "Download already active for gameId=$gameId, skipping resume")
                        }
                    } else {
                        Log.w("DownloadServiceChekx", "Jogo não encontrado para download.id=${d.id}")
                    }
                }
            }
            // This runs inside the load callback after the loop, so resumedGameIds is complete. If
            // the callback gets null, no game counts as resumed and every mapped game with a URL
            // is restarted.
            restartUnresumedDownloads(gamesTitle, gamesIds, resumedGameIds)
        }
    }

    private fun restartUnresumedDownloads(
        gamesTitle: Map<Long, String>,
        gamesIds: Map<Long, Int>,
        resumedGameIds: Set<Int>
    ) {
        val gameRepository = GameRepository.getInstance(applicationContext)
        // The title comes from the repository entity here, not from gamesTitle. Games without an
        // entity or a URL are skipped without a log.
        gamesIds.forEach { (_, gameId) ->
            if (gameId !in resumedGameIds) {
                val gameEntity = gameRepository.getGameById(gameId)
                if (gameEntity != null && !gameEntity.downloadUrl.isNullOrEmpty()) {
                    if (!isTracked(gameId)) {
                        createDownloadNotification(gameId, gameEntity.title)
                        startDownloadInternal(
                            gameId,
                            gameEntity.downloadUrl,
                            gameEntity.zipFileNameAbsolutPath,
                            gameEntity.title,
                            28
                        )
                    } else {
                        Log.d("DownloadServiceChekx", "Download already active for gameId=$gameId, skipping fallback restart")
                    }
                }
            }
        }
    }

    /**
     * Offline starts go straight to the paused set with no stall check, and the network observer
     * starts them later. Online starts are marked pending and handed to the library with up to 10
     * connection retries.
     */
    private fun startDownloadInternal(gameId: Int, downloadUrl: String, filePath: String, gameTitle: String, maxThreads: Int) {
        if (!NetworkMonitor.isConnected()) {
            pausedDownloads[gameId] = PausedDownload(gameId, downloadUrl, filePath, gameTitle, maxThreads)
            createDownloadNotification(gameId, gameTitle)
            updateNotificationPaused(gameId)
            return
        }
        markPending(gameId, downloadUrl, filePath, gameTitle, maxThreads)
        try {
            // The handle is stored so a cancel or a stall pause can shut the download down.
            downloaders[gameId] = GDownload.singleDownload(applicationContext) {
                url = downloadUrl
                name = filePath
                val type = NetworkType.ALL
                maxNumberOfConnections = maxThreads
                connectionRetryCount = 10
                downloadProgressListener = createDownloadListener(gameId, downloadUrl, filePath, gameTitle, maxThreads)
            }
        } catch (e: Exception) {
            // Clearing the timestamp makes the stall runnable that markPending posted end at its
            // first run. Removing the pending entry lets checkIfShouldStopService stop the service
            // if nothing else is tracked.
            cancelStallCheck(gameId)
            pendingDownloads.remove(gameId)
            val errorIntent = Intent(BROADCAST_DOWNLOAD_ERROR).apply {
                putExtra(EXTRA_GAME_ID, gameId)
                putExtra(EXTRA_ERROR_MESSAGE, e.message ?: "Erro desconhecido")
                setPackage(applicationContext.packageName)
            }
            sendBroadcast(errorIntent)
            checkIfShouldStopService()
        }
    }

    /** Connecting, downloading or paused offline: a start or resume for this game is skipped. */
    private fun isTracked(gameId: Int) =
        activeDownloads.containsKey(gameId) || pendingDownloads.contains(gameId) || pausedDownloads.containsKey(gameId)

    /**
     * The timestamp must exist before the check is posted, because the runnable ends at once when
     * the entry is missing.
     */
    private fun markPending(gameId: Int, downloadUrl: String, filePath: String, gameTitle: String, maxThreads: Int) {
        pendingDownloads.add(gameId)
        lastProgressTimes[gameId] = System.currentTimeMillis()
        startStallCheck(gameId, downloadUrl, filePath, gameTitle, maxThreads)
    }

    /**
     * Each run re-posts itself until the game leaves both the pending and active sets, loses its
     * timestamp, or is paused. Example: progress at 0 s and 10 s gives a check at 15 s with 5 000
     * ms elapsed, which re-posts. The check at 30 s finds 20 000 ms elapsed and tests the network,
     * pausing if offline and re-posting if online.
     */
    private fun startStallCheck(gameId: Int, downloadUrl: String, filePath: String, gameTitle: String, maxThreads: Int) {
        timeoutHandler.postDelayed(object : Runnable {
            override fun run() {
                val lastTime = lastProgressTimes[gameId] ?: return
                val elapsed = System.currentTimeMillis() - lastTime
                // A cancelled, finished or already paused game ends the loop here, even if its
                // timestamp is still present.
                if (!pendingDownloads.contains(gameId) && !activeDownloads.containsKey(gameId)) {
                    return
                }
                if (elapsed >= STALL_CHECK_INTERVAL_MS) {
                    if (!NetworkMonitor.isConnected()) {
                        Log.w("DownloadService", "Sem internet - pausando download: gameId=$gameId")
                        // The download is shut down and moved to the paused set. The timestamp is
                        // removed, so this runnable is not re-posted, and a later resume starts a
                        // fresh check through markPending.
                        downloaders.remove(gameId)?.shutDown(null)
                        pendingDownloads.remove(gameId)
                        activeDownloads.remove(gameId)
                        lastProgressTimes.remove(gameId)
                        pausedDownloads[gameId] = PausedDownload(gameId, downloadUrl, filePath, gameTitle, maxThreads)
                        updateNotificationPaused(gameId)
                        // This one-shot timer acts only if the game is still paused and still
                        // offline. A resume by the observer removes the paused entry, so the timer
                        // finds nothing to fail.
                        timeoutHandler.postDelayed({
                            if (pausedDownloads.containsKey(gameId) && !NetworkMonitor.isConnected()) {
                                Log.e("DownloadService", "Timeout: sem internet por muito tempo - gameId=$gameId")
                                pausedDownloads.remove(gameId)
                                removeNotification(gameId)
                                val errorIntent = Intent(BROADCAST_DOWNLOAD_ERROR).apply {
                                    putExtra(EXTRA_GAME_ID, gameId)
                                    putExtra(EXTRA_ERROR_MESSAGE, "Sem internet por muito tempo")
                                    setPackage(applicationContext.packageName)
                                }
                                sendBroadcast(errorIntent)
                                checkIfShouldStopService()
                            }
                        }, STALL_TIMEOUT_MS)
                    } else {
                        // While online, a stalled download is not interrupted. The check only
                        // keeps polling.
                        timeoutHandler.postDelayed(this, STALL_CHECK_INTERVAL_MS)
                    }
                } else {
                    timeoutHandler.postDelayed(this, STALL_CHECK_INTERVAL_MS)
                }
            }
        }, STALL_CHECK_INTERVAL_MS)
    }

    private fun cancelStallCheck(gameId: Int) {
        // Limpa o registro de progresso para que o runnable pare de se reprogramar
        lastProgressTimes.remove(gameId)
    }

    /**
     * setProgress(0, 0, false) removes the progress bar. If the game has no builder, no
     * notification is posted.
     */
    private fun updateNotificationPaused(gameId: Int) {
        notificationBuilders[gameId]?.let { builder ->
            builder.setContentText(getString(R.string.download_paused))
                .setProgress(0, 0, false)
            notificationManager?.notify(notificationIdFor(gameId), builder.build())
        }
    }

    /**
     * The listener captures the start arguments so both failure paths can rebuild a PausedDownload
     * for the same request.
     */
    private fun createDownloadListener(gameId: Int, downloadUrl: String, filePath: String, gameTitle: String, maxThreads: Int): DownloadProgressListener {
        return object : DownloadProgressListener {
            override fun onConnectionEstablished(downloadInfo: DownloadInfo?) {
                super.onConnectionEstablished(downloadInfo)
                if (downloadInfo == null) return
                // Moves the game from the pending set to the active set. The new timestamp gives
                // the stall check a fresh 15 s window from the moment of connection.
                activeDownloads[gameId] = downloadInfo
                pendingDownloads.remove(gameId)
                lastProgressTimes[gameId] = System.currentTimeMillis()
                sendBroadcast(Intent(BROADCAST_DOWNLOAD_STARTED).apply {
                    putExtra(EXTRA_GAME_ID, gameId)
                    putExtra(EXTRA_DOWNLOAD_ID, downloadInfo.id)
                    setPackage(applicationContext.packageName)
                })
            }

            override fun onDownloadProgress(downloadInfo: DownloadInfo?) {
                if (downloadInfo == null) return
                // The same value feeds the notification, which drops the fraction, and the
                // broadcast, which keeps it.
                val progress = downloadInfo.progress.toFloat()
                lastProgressTimes[gameId] = System.currentTimeMillis() // atualiza último progresso
                updateNotificationProgress(gameId, progress)
                sendBroadcast(Intent(BROADCAST_DOWNLOAD_PROGRESS).apply {
                    putExtra(EXTRA_GAME_ID, gameId)
                    putExtra(EXTRA_PROGRESS, progress)
                    putExtra(EXTRA_DOWNLOAD_ID, downloadInfo.id)
                    setPackage(applicationContext.packageName)
                })
            }

            override fun onDownloadSuccess(downloadInfo: DownloadInfo) {
                cancelStallCheck(gameId)
                updateNotificationProgress(gameId, 100f)

                // The 100% state stays visible for one second. It is posted on its own Handler, so
                // onDestroy clearing timeoutHandler does not drop this removal.
                Handler(Looper.getMainLooper()).postDelayed({
                    removeNotification(gameId)
                }, 1000)

                sendBroadcast(Intent(BROADCAST_DOWNLOAD_COMPLETE).apply {
                    putExtra(EXTRA_GAME_ID, gameId)
                    putExtra(EXTRA_DOWNLOAD_ID, downloadInfo.id)
                    setPackage(applicationContext.packageName)
                })
                // The game leaves the active set only after the broadcast is sent. The stop check
                // that follows sees it gone.
                activeDownloads.remove(gameId)
                downloaders.remove(gameId)

                checkIfShouldStopService()
            }

            override fun onDownloadFailed(downloadInfo: DownloadInfo, ex: String) {
                cancelStallCheck(gameId)
                Log.e("DownloadService", "Download falhou: gameId=$gameId, erro=$ex")
                activeDownloads.remove(gameId)
                downloaders.remove(gameId)

                // A case-insensitive substring match on the error text. For example,
                // "java.net.SocketTimeoutException: timeout" matches "timeout", and "Connection
                // refused" matches "connect", so both count as network errors.
                val isNetworkError = ex.contains("Unable to resolve host", true) ||
                        ex.contains("timeout", true) ||
                        ex.contains("unreachable", true) ||
                        ex.contains("connect", true) ||
                        ex.contains("SocketException", true) ||
                        ex.contains("UnknownHostException", true) ||
                        ex.contains("ENETUNREACH", true) ||
                        ex.contains("reset", true)

                // Network failures keep the notification and a PausedDownload entry. This holds
                // the service in the foreground until the download is resumed or cancelled: by the
                // observer once connectivity returns or, when the device is still online and no
                // change will come, here after one stall-check interval.
                if (!NetworkMonitor.isConnected() || isNetworkError) {
                    Log.w("DownloadService", "Falha por falta de internet - pausando: gameId=$gameId")
                    pausedDownloads[gameId] = PausedDownload(gameId, downloadUrl, filePath, gameTitle, maxThreads)
                    updateNotificationPaused(gameId)
                    // The retry runs only if the device is still online then. remove() returns
                    // null when the observer or a cancel already took the entry, so the download
                    // is never resumed twice.
                    if (NetworkMonitor.isConnected()) timeoutHandler.postDelayed({
                        if (NetworkMonitor.isConnected()) pausedDownloads.remove(gameId)?.let(::resumePaused)
                    }, STALL_CHECK_INTERVAL_MS)
                } else {
                    // Any other failure is final. The notification goes away and the error text is
                    // broadcast to the app.
                    removeNotification(gameId)
                    sendBroadcast(Intent(BROADCAST_DOWNLOAD_ERROR).apply {
                        putExtra(EXTRA_GAME_ID, gameId)
                        putExtra(EXTRA_ERROR_MESSAGE, ex)
                        putExtra(EXTRA_DOWNLOAD_ID, downloadInfo.id)
                        setPackage(applicationContext.packageName)
                    })
                }

                checkIfShouldStopService()
            }
        }
    }

    /**
     * Removing the game from the pending and active sets makes its stall runnable stop at its next
     * run. Its timestamp stays until onDestroy or a later markPending replaces it.
     */
    private fun cancelDownloadInternal(gameId: Int) {
        removeNotification(gameId)
        pendingDownloads.remove(gameId)
        activeDownloads.remove(gameId)
        pausedDownloads.remove(gameId)
        downloaders.remove(gameId)?.shutDown(null)
        checkIfShouldStopService()
    }

    private fun checkIfShouldStopService() {
        // Any tracked game, including the keep-alive sentinel, keeps the service running.
        // STOP_FOREGROUND_REMOVE also takes down whichever notification holds NOTIFICATION_ID.
        if (activeDownloads.isEmpty() && pendingDownloads.isEmpty() && pausedDownloads.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            isForegroundStarted = false
            stopSelf()
        } else {
            Log.d("TestInitxxX", "✅ DownloadService continua rodando - ${activeDownloads.size} download(s) ativo(s)")
        }
    }
    private fun startForegroundWithPlaceholder() {
        // Stored here for every later notify and cancel. On versions before O this method is not
        // called, and createDownloadNotification fetches the manager instead.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW with lights, vibration and badge turned off keeps frequent progress
            // updates quiet. Both the placeholder and the per-game notifications post to this
            // channel id.
            val channel = NotificationChannel(
                "download_service_channel",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Download notifications"
                enableLights(false)
                enableVibration(false)
                setShowBadge(false)
            }
            notificationManager?.createNotificationChannel(channel)
        }

        val intent = Intent(this, MainActivityNorvinia::class.java).apply {
            // Tapping the notification brings an existing MainActivityNorvinia to the top instead
            // of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // The placeholder has an empty text and minimum priority. It only satisfies the foreground
        // requirement until the first download notification replaces it.
        val builder = NotificationCompat.Builder(this, "download_service_channel")
            .setContentTitle(getString(R.string.app_name))
            .setContentText("")
            .setSmallIcon(R.drawable.icon_notify)
            .setColor(ContextCompat.getColor(this, R.color.primary))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setGroupSummary(false)

        foregroundNotificationReplaced = false
        startForeground(NOTIFICATION_ID, builder.build())
    }

    /**
     * The game whose notification was posted under NOTIFICATION_ID, or -1 before any was.
     * notificationIdFor uses it to route that game's updates and its cancel.
     */
    private var foregroundGameId: Int = -1

    private fun createDownloadNotification(gameId: Int, gameTitle: String) {
        // Returns early if a builder exists, so repeated calls from resume and restart paths keep
        // the current progress text.
        if (notificationBuilders.containsKey(gameId)) return

        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        val intent = Intent(this, MainActivityNorvinia::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // The game id as request code gives each game its own PendingIntent, separate from the
        // placeholder's request code 0.
        val pendingIntent = PendingIntent.getActivity(
            this,
            gameId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, "download_service_channel")
            .setContentTitle(getString(R.string.downloading_notification) + " " + gameTitle)
            .setContentText("0%")
            .setSmallIcon(R.drawable.icon_notify)
            .setColor(ContextCompat.getColor(this, R.color.primary))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setProgress(100, 0, false)
            .setGroupSummary(false)

        notificationBuilders[gameId] = builder

        // Example: after the placeholder, game 42 is posted under 999 and becomes
        // foregroundGameId. A later game 7 is posted under 7.
        if (!foregroundNotificationReplaced) {
            foregroundGameId = gameId
            foregroundNotificationReplaced = true
            notificationManager?.notify(NOTIFICATION_ID, builder.build())
            Log.d("DownloadService", "Placeholder notification replaced with download: gameId=$gameId")
        } else {
            notificationManager?.notify(gameId, builder.build())
            Log.d("DownloadService", "Download notification created: gameId=$gameId")
        }
    }

    /**
     * Example: with foregroundGameId 42, game 42 maps to 999 and game 7 maps to 7.
     */
    private fun notificationIdFor(gameId: Int): Int {
        return if (gameId == foregroundGameId) NOTIFICATION_ID else gameId
    }

    private fun updateNotificationProgress(gameId: Int, progress: Float) {
        notificationBuilders[gameId]?.let { builder ->
            builder.setContentText("${progress.toInt()}%")
                .setProgress(100, progress.toInt(), false)
            notificationManager?.notify(notificationIdFor(gameId), builder.build())
        }
    }

    private fun removeNotification(gameId: Int) {
        // Cancels under the same id the notification was posted with. Dropping the builder lets a
        // later createDownloadNotification rebuild it.
        notificationManager?.cancel(notificationIdFor(gameId))
        notificationBuilders.remove(gameId)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Pending runnables are removed first, so no stall check or retry runs against maps that
        // are being cleared. Cancelling the scope ends the network collection.
        timeoutHandler.removeCallbacksAndMessages(null)
        serviceScope.cancel()
        lastProgressTimes.clear()
        pausedDownloads.clear()
        // Every stored download is shut down before the handles are dropped.
        downloaders.values.forEach { it.shutDown(null) }
        downloaders.clear()
        activeDownloads.clear()
        pendingDownloads.clear()
    }

    companion object {
        private const val TAG = "DownloadService"
        private const val NOTIFICATION_ID = 999
        /**
         * The negative sentinel differs from NOTIFICATION_ID and marks the keep-alive in
         * pendingDownloads and notificationBuilders.
         */
        private const val KEEP_ALIVE_ID = -999

        const val ACTION_START_DOWNLOAD = "action_start_download"
        const val ACTION_CANCEL_DOWNLOAD = "action_cancel_download"
        const val ACTION_CHECK_DOWNLOAD = "action_check_download"
        const val ACTION_KEEP_ALIVE = "action_keep_alive"
        const val ACTION_STOP_KEEP_ALIVE = "action_stop_keep_alive"
        const val ACTION_PAUSE_DOWNLOAD = "action_pause_download"
        const val ACTION_RESUME_DOWNLOAD = "action_resume_download"

        const val EXTRA_GAME_ID = "extra_game_id"
        const val EXTRA_GAME_TITLE = "extra_game_title"
        const val EXTRA_MAP_GAMES_TITLE = "extra_map_games_title"
        const val EXTRA_MAP_GAMES_ID = "extra_map_games_id"
        const val EXTRA_DOWNLOAD_URL = "extra_download_url"
        const val EXTRA_FILE_PATH = "extra_file_path"
        const val EXTRA_MAX_THREADS = "extra_max_threads"
        const val EXTRA_PROGRESS = "extra_progress"
        const val EXTRA_ERROR_MESSAGE = "extra_error_message"
        const val EXTRA_DOWNLOAD_ID = "extra_download_id"

        /**
         * All four broadcasts are sent with setPackage, so only this app's receivers get them.
         * Each carries EXTRA_GAME_ID.
         */
        const val BROADCAST_DOWNLOAD_STARTED = "com.pelreno.lemuroid.DOWNLOAD_STARTED"
        const val BROADCAST_DOWNLOAD_PROGRESS = "com.pelreno.lemuroid.DOWNLOAD_PROGRESS"
        const val BROADCAST_DOWNLOAD_COMPLETE = "com.pelreno.lemuroid.DOWNLOAD_COMPLETE"
        const val BROADCAST_DOWNLOAD_ERROR = "com.pelreno.lemuroid.DOWNLOAD_ERROR"

        fun startDownload(
            context: Context,
            gameId: Int,
            downloadUrl: String,
            filePath: String,
            gameTitle: String,
            maxThreads: Int = 28
        ) {
            val intent = Intent(context, DownloadService::class.java).apply {
                action = ACTION_START_DOWNLOAD
                putExtra(EXTRA_GAME_ID, gameId)
                putExtra(EXTRA_DOWNLOAD_URL, downloadUrl)
                putExtra(EXTRA_FILE_PATH, filePath)
                putExtra(EXTRA_GAME_TITLE, gameTitle)
                putExtra(EXTRA_MAX_THREADS, maxThreads)
            }
            // From O onwards the foreground start is paired with the startForeground call in
            // onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun cancelDownload(context: Context, gameId: Int) {
            val intent = Intent(context, DownloadService::class.java).apply {
                action = ACTION_CANCEL_DOWNLOAD
                putExtra(EXTRA_GAME_ID, gameId)
            }
            // A plain start is used. If no instance is running, the new one finds nothing tracked,
            // and checkIfShouldStopService stops it again.
            context.startService(intent)
        }

        /**
         * While active, the keep-alive holds the service in the foreground until stopKeepAlive
         * removes the sentinel.
         */
        fun keepAlive(context: Context, gameTitle: String) {
            val intent = Intent(context, DownloadService::class.java).apply {
                action = ACTION_KEEP_ALIVE
                putExtra(EXTRA_GAME_TITLE, gameTitle)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun stopKeepAlive(context: Context) {
            val intent = Intent(context, DownloadService::class.java).apply {
                action = ACTION_STOP_KEEP_ALIVE
            }
            context.startService(intent)
        }

        fun checkAndResumeDownload(
            context: Context,
            gamesTitleMap: Map<Long, String>,
            gamesIds: Map<Long, Int>,
        ) {
            Log.d("DownloadServiceChekx", "checkAndResumeDownload: gamesTitleMap=$gamesTitleMap, gamesIds=$gamesIds")
            val intent = Intent(context, DownloadService::class.java).apply {
                action = ACTION_CHECK_DOWNLOAD
                // Copying into HashMap gives putExtra a Serializable value. The Long keys must be
                // the download-record ids that checkDownloads compares with d.id.
                putExtra(EXTRA_MAP_GAMES_TITLE, HashMap(gamesTitleMap))
                putExtra(EXTRA_MAP_GAMES_ID, HashMap(gamesIds))
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }
}
