/*
 * Downloads game files into the app's files directory through one shared Fetch instance held in a
 * companion object, and reports progress and results into GameInstallManager's game list.
 * initFetch must run first: it stores the context and target folder, builds Fetch and registers
 * the listener. Until then download and resumeOrDownload report failure with id 0, while
 * getDownload, getDownloads and cancelDownload dereference fetch directly. Each Fetch download is
 * matched to a game by comparing its id with the game's downloadId. A DownloadService keep-alive
 * is started per download and stopped on enqueue failure, error or completion, and a completed
 * download starts a GameInstaller.
 */
package app.norvinia.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import app.norvinia.install.GameInstallManager
import app.norvinia.install.GameInstaller
import app.norvinia.models.GameManager
import app.norvinia.util.Utils

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock

import java.io.File
import app.norvinia.gamesManager.model.GameStatus

class FetchDownloader {
    companion object {
        private var fetch : Fetch? = null
        /**
         * Guards the public entry points; it is only set to true by initFetch, after fetch has
         * been assigned.
         */
        private var fetchHasInitialized = false

        /**
         * Always ends with "/games/", and file names are appended directly, so "a.zip" becomes
         * "<filesDir>/games/a.zip".
         */
        var path = ""

        // Keep a reference to app context for keep-alive service
        internal var appContext: Context? = null
            /**
             * Only initFetch assigns it.
             */
            private set

        fun initFetch(context: Context) {
            // The application context is kept rather than the caller's, so this static field does
            // not hold on to an Activity.
            appContext = context.applicationContext
            path = context.filesDir.absolutePath+"/games/"
            Utils.createFolder(path)

            // Up to 30 downloads run at once, and downloads retry when the network returns. With a
            // 1000 ms reporting interval, onProgress fires about once a second per download.
            val fetchConfiguration: FetchConfiguration = FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(30)
                .enableRetryOnNetworkGain(true)
                .setProgressReportingInterval(1000L)
                .build()

            fetch = Fetch.getInstance(fetchConfiguration)
            fetchHasInitialized = true

            // Must come after the flag is set, because addListener does nothing while
            // fetchHasInitialized is false.
            addListener(context)
        }

        /**
         * Results arrive asynchronously through onDone: true with Fetch's id once enqueued, or
         * false with id 0 when Fetch is not ready or enqueueing fails.
         */
        fun download(url : String, filename : String, onDone: (success: Boolean, id: Int) -> Unit) {
            if (!fetchHasInitialized) {
                onDone(false, 0)
                return
            }

            // Keep the app alive while downloading
            appContext?.let { DownloadService.keepAlive(it, filename) }

            val filePath = path+filename
            // Delete any existing download with same file path to avoid conflicts
            fetch!!.getDownloads { downloads ->
                val existing = downloads.filter { it.file == filePath }
                // Every Fetch record for this exact path is removed before the new request, so at
                // most one record per file stays after the enqueue.
                if (existing.isNotEmpty()) {
                    for (d in existing) {
                        fetch!!.delete(d.id)
                    }
                    // Small delay to let Fetch clean up before re-adding
                    Handler(Looper.getMainLooper()).postDelayed({
                        enqueueNew(url, filePath, onDone)
                    }, 1000)
                } else {
                    enqueueNew(url, filePath, onDone)
                }
            }
        }

        /**
         * Reuses the first Fetch record with the same file path unless it has completed. A
         * completed record or no record falls through to download, which deletes the old record
         * and fetches the file again.
         */
        fun resumeOrDownload(url: String, filename: String, onDone: (success: Boolean, id: Int) -> Unit) {
            if (!fetchHasInitialized) {
                onDone(false, 0)
                return
            }
            // Keep the app alive while downloading
            appContext?.let { DownloadService.keepAlive(it, filename) }

            val filePath = path+filename
            fetch!!.getDownloads { downloads ->
                val existing = downloads.firstOrNull { it.file == filePath }
                if (existing != null && existing.status != Status.COMPLETED) {
                    // Resume existing (paused/incomplete) download
                    Log.d("FetchDownloader", "Resuming existing download id=${existing.id}, status=${existing.status}")
                    // Failed and cancelled downloads need retry; any other unfinished state, such
                    // as paused or queued, is resumed.
                    if (existing.status == Status.FAILED || existing.status == Status.CANCELLED) {
                        fetch!!.retry(existing.id)
                    } else {
                        fetch!!.resume(existing.id)
                    }
                    // Reports success with the existing id right away, without waiting for Fetch
                    // to confirm the retry or resume.
                    onDone(true, existing.id)
                } else {
                    // Start fresh download
                    download(url, filename, onDone)
                }
            }
        }

        private fun enqueueNew(url: String, filePath: String, onDone: (success: Boolean, id: Int) -> Unit) {
            // Clean up any leftover partial file
            try {
                // Any exception while removing the old file is swallowed, so a leftover file never
                // blocks the new request.
                val file = File(filePath)
                if (file.exists()) file.delete()
            } catch (_: Exception) {}

            val request = Request(url, filePath)
            request.priority = Priority.HIGH
            request.networkType = NetworkType.ALL
            // Fetch itself retries this request up to 5 times before it reports an error.
            request.autoRetryMaxAttempts = 5

            // On failure the keep-alive is stopped here, because no listener callback will fire
            // for a request that was never enqueued.
            fetch!!.enqueue(request, { result -> onDone(true, result!!.id) }, { _ ->
                appContext?.let { DownloadService.stopKeepAlive(it) }
                onDone(false, 0)
            })
        }

        // Get download detail from ID
        fun getDownload(id : Int, onResult: (result : Download?) -> Unit) {
            fetch!!.getDownload(id) { onResult(it) }
        }


        // Get all downloads in list
        fun getDownloads(onResult: (result : List<Download>) -> Unit) {
            fetch!!.getDownloads { onResult(it) }
        }

        // Cancel download from ID
        fun cancelDownload(id: Int) {
            fetch!!.cancel(id)
        }

        // Check download status completed
        // if completed start install
        fun checkDownload(
            context: Context,
            game: GameManager,
        ) {
            // Installs only if Fetch already marks the game's download as COMPLETED. A missing
            // record or any other status does nothing.
            getDownload(game.downloadId) { d ->
                if (d != null) {
                    if (d.status == Status.COMPLETED) {

                        if (d.status == Status.COMPLETED) {
                            GameInstaller(context, game)
                        }

                    }
                }
            }
        }

        // add listener to fetch service
        fun addListener(context: Context) {
            // Has no effect before initFetch, so the listener is never registered on a null fetch.
            if (fetchHasInitialized) {
                val fetchListener = object : FetchListener {
                    override fun onAdded(download: Download) {}
                    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

                    override fun onWaitingNetwork(download: Download) {}
                    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}

                    // Every game whose downloadId matches is updated; progress is the percentage
                    // Fetch reports.
                    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                        val progress = download.progress
                        for ((index, game) in GameInstallManager.gameList.withIndex()) {
                            if (download.id == game.downloadId) {
                                // True only on the first tick after a different status, so
                                // persistGame runs once per switch into DOWNLOADING and not on
                                // every tick.
                                val justUpdated = GameInstallManager.gameList[index].status != GameStatus.DOWNLOADING
                                GameInstallManager.gameList[index].status = GameStatus.DOWNLOADING
                                GameInstallManager.gameList[index].progress = progress.toFloat()

                                // Persist only on status transition, not every progress tick
                                if (justUpdated) {
                                    GameInstallManager.persistGame(game)
                                }

                                // Create notification only once per game
                                if (game.notificationController == null) {
                                    // The notification controller is stored on the game and reused
                                    // on later ticks.
                                    game.notificationController = Utils.createDownloadNotification(
                                        context = context,
                                        title = game.title,
                                        idGame = game.id,
                                        progress = progress
                                    )
                                }
                                game.notificationController?.let {controller ->
                                    controller.setText("$progress%")
                                    controller.setSubText(game.size.toString())
                                    // The maximum is 100 because progress is a percentage, so 45
                                    // shows as "45%" with a bar 45 of 100 full.
                                    controller.setProgress(100, progress)
                                    controller.build()
                                }

                                // Called on every tick, so observers of the list get a refresh
                                // about once a second while downloading.
                                GameInstallManager.updateList(context)
                            }
                        }
                    }
                    // Pausing, resuming, cancelling and removal leave the game's status unchanged.
                    override fun onPaused(download: Download) {}
                    override fun onResumed(download: Download) {}
                    override fun onCancelled(download: Download) {}
                    override fun onRemoved(download: Download) {}
                    override fun onDeleted(download: Download) {}
                    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
                    // The keep-alive is stopped on any error, then each matching game is marked
                    // ERROR_DOWNLOAD.
                    override fun onError(download: Download, error: Error, throwable: Throwable?) {
                        // Stop the keep-alive service
                        appContext?.let { DownloadService.stopKeepAlive(it) }
                        for ((index, game) in GameInstallManager.gameList.withIndex()) {
                            if (download.id == game.downloadId) {
                                GameInstallManager.gameList[index].status = GameStatus.ERROR_DOWNLOAD
                                GameInstallManager.updateList(context)
                            }
                        }
                    }
                    // Marks each matching game DOWNLOADED and refreshes the list before
                    // installation starts, so the list shows the finished download first.
                    override fun onCompleted(download: Download) {
                        // Stop the keep-alive service
                        appContext?.let { DownloadService.stopKeepAlive(it) }
                        for ((index, game) in GameInstallManager.gameList.withIndex()) {
                            if (download.id == game.downloadId) {
                                GameInstallManager.gameList[index].status = GameStatus.DOWNLOADED
                                GameInstallManager.updateList(context)
                                GameInstaller(context, game)
                            }
                        }
                    }
                }

                fetch!!.addListener(fetchListener)
            }
        }
    }
}
