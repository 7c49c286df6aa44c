// Stand-in for Fetch (com.tonyodev.fetch2): a small HTTP downloader written from this app's
// callers, only the members this app calls. Downloads run on a thread pool over one
// HttpURLConnection each (resuming with a Range request when part of the file is on disk), and
// every listener callback and query result is delivered on the main looper. Downloads are kept in
// memory only, for the life of the process.
package com.tonyodev.fetch2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import stubs.http.HttpStatusException
import stubs.http.RangedDownload

enum class Status { QUEUED, DOWNLOADING, COMPLETED, CANCELLED, FAILED }

enum class Error { NONE, UNKNOWN_HOST, CONNECTION_TIMED_OUT, REQUEST_NOT_SUCCESSFUL, UNKNOWN }

enum class Priority { NORMAL, HIGH }

/** Accepted for the caller's request; the stand-in downloads on any network. */
enum class NetworkType { ALL }

/** Result callback; Fetch calls it on the main looper. */
fun interface Func<R> {
    fun call(result: R)
}

/** Result callback whose result may be missing (an unknown id). */
fun interface Func2<R> {
    fun call(result: R?)
}

/** What to download (url) and where to (file, an absolute path). */
class Request(val url: String, val file: String) {
    /** Derived from url and file, so the same pair always gets the same id. */
    val id: Int = url.hashCode() * 31 + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
    /** How many times a failed transfer is retried (resuming) before onError. */
    var autoRetryMaxAttempts: Int = 0
}

/** A snapshot of one download as it was when handed to a callback. */
class Download internal constructor(
    val id: Int,
    val url: String,
    val file: String,
    val status: Status,
    val downloaded: Long,
    val total: Long,
    val error: Error,
) {
    /** Percent done, 0..100; 0 while the size is not known yet. */
    val progress: Int
        get() = when {
            status == Status.COMPLETED -> 100
            total > 0 -> (downloaded * 100 / total).toInt().coerceIn(0, 100)
            else -> 0
        }
}

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onCompleted(download: Download)
}

class FetchConfiguration private constructor(
    internal val context: Context,
    internal val concurrentLimit: Int,
    internal val retryOnNetworkGain: Boolean,
    internal val progressIntervalMs: Long,
) {
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var concurrentLimit = 1
        private var retryOnNetworkGain = false
        private var progressIntervalMs = 2000L

        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = limit.coerceAtLeast(1) }

        /** Stored only: failed transfers are retried through Request.autoRetryMaxAttempts. */
        fun enableRetryOnNetworkGain(enabled: Boolean) = apply { retryOnNetworkGain = enabled }

        fun setProgressReportingInterval(intervalMs: Long) = apply { progressIntervalMs = intervalMs.coerceAtLeast(0L) }

        fun build() = FetchConfiguration(context, concurrentLimit, retryOnNetworkGain, progressIntervalMs)
    }
}

class Fetch private constructor(private val config: FetchConfiguration) {

    /** Live state of one download; snapshots of it go to the callbacks. */
    private class Entry(val url: String, val file: String, val id: Int, val retries: Int) {
        @Volatile var status = Status.QUEUED
        @Volatile var downloaded = 0L
        @Volatile var total = -1L
        @Volatile var error = Error.NONE
        @Volatile var stop = false
        @Volatile var connection: HttpURLConnection? = null
        var task: Future<*>? = null

        fun snapshot() = Download(id, url, file, status, downloaded, total, error)
    }

    private val main = Handler(Looper.getMainLooper())
    private val entries = LinkedHashMap<Int, Entry>()
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val executor: ExecutorService = Executors.newFixedThreadPool(config.concurrentLimit) { r ->
        Thread(r, "fetch-download").apply { isDaemon = true }
    }

    fun addListener(listener: FetchListener): Fetch = apply { listeners.add(listener) }

    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch {
        val entry = Entry(request.url, request.file, request.id, request.autoRetryMaxAttempts.coerceAtLeast(0))
        synchronized(entries) {
            entries.remove(request.id)?.let { stopEntry(it) }
            entries[request.id] = entry
        }
        val snapshot = entry.snapshot()
        post {
            listeners.forEach { it.onAdded(snapshot) }
            listeners.forEach { it.onQueued(snapshot, false) }
            func?.call(request)
        }
        start(entry)
        return this
    }

    /** Restarts a download that is not complete and not running, from the bytes already on disk. */
    fun resume(id: Int): Fetch {
        val entry = synchronized(entries) { entries[id] } ?: return this
        synchronized(entry) {
            if (entry.status == Status.COMPLETED || entry.status == Status.DOWNLOADING) return this
            entry.task?.let { if (!it.isDone) return this }
            entry.stop = false
            entry.error = Error.NONE
            entry.status = Status.QUEUED
        }
        val snapshot = entry.snapshot()
        post { listeners.forEach { it.onResumed(snapshot) } }
        start(entry)
        return this
    }

    /** Restarts a failed or cancelled download; here resume already does that. */
    fun retry(id: Int): Fetch = resume(id)

    /** Stops a download and keeps its partial file, so resume can continue it. */
    fun cancel(id: Int): Fetch {
        val entry = synchronized(entries) { entries[id] } ?: return this
        if (entry.status == Status.COMPLETED) return this
        stopEntry(entry)
        entry.status = Status.CANCELLED
        val snapshot = entry.snapshot()
        post { listeners.forEach { it.onCancelled(snapshot) } }
        return this
    }

    /** Stops a download, forgets it and deletes its file. */
    fun delete(id: Int): Fetch {
        val entry = synchronized(entries) { entries.remove(id) } ?: return this
        stopEntry(entry)
        File(entry.file).delete()
        val snapshot = entry.snapshot()
        post { listeners.forEach { it.onDeleted(snapshot) } }
        return this
    }

    fun getDownload(id: Int, func2: Func2<Download>): Fetch {
        val snapshot = synchronized(entries) { entries[id] }?.snapshot()
        post { func2.call(snapshot) }
        return this
    }

    fun getDownloads(func: Func<List<Download>>): Fetch {
        val snapshots = synchronized(entries) { entries.values.map { it.snapshot() } }
        post { func.call(snapshots) }
        return this
    }

    private fun post(block: () -> Unit) {
        main.post(block)
    }

    private fun stopEntry(entry: Entry) {
        entry.stop = true
        entry.task?.cancel(true)
        try { entry.connection?.disconnect() } catch (_: Exception) {}
    }

    private fun start(entry: Entry) {
        synchronized(entry) { entry.task = executor.submit { run(entry) } }
    }

    private fun run(entry: Entry) {
        var attempt = 0
        while (!entry.stop) {
            try {
                transfer(entry, firstAttempt = attempt == 0)
                if (entry.stop) return
                entry.status = Status.COMPLETED
                val done = entry.snapshot()
                post { listeners.forEach { it.onCompleted(done) } }
                return
            } catch (e: Exception) {
                if (entry.stop) return
                if (attempt < entry.retries) {
                    attempt++
                    try { Thread.sleep(2000L) } catch (_: InterruptedException) { return }
                    continue
                }
                entry.error = when (e) {
                    is UnknownHostException -> Error.UNKNOWN_HOST
                    is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
                    is HttpStatusException -> Error.REQUEST_NOT_SUCCESSFUL
                    else -> Error.UNKNOWN
                }
                entry.status = Status.FAILED
                val failed = entry.snapshot()
                val error = entry.error
                post { listeners.forEach { it.onError(failed, error, e) } }
                return
            }
        }
    }

    /** One HTTP transfer into entry.file, continuing after the bytes already there. */
    private fun transfer(entry: Entry, firstAttempt: Boolean) {
        val get = RangedDownload(entry.url, File(entry.file))
        entry.connection = get.connection
        try {
            val more = get.open()
            entry.downloaded = get.downloaded
            entry.total = get.total
            if (!more) return
            entry.status = Status.DOWNLOADING
            if (firstAttempt) {
                val started = entry.snapshot()
                post { listeners.forEach { it.onStarted(started, emptyList(), 1) } }
            }
            var lastReport = System.currentTimeMillis()
            var bytesSinceReport = 0L
            get.copy({ !entry.stop }) { n ->
                entry.downloaded = get.downloaded
                bytesSinceReport += n
                val now = System.currentTimeMillis()
                val elapsed = now - lastReport
                if (elapsed >= config.progressIntervalMs) {
                    val speed = if (elapsed > 0) bytesSinceReport * 1000 / elapsed else 0L
                    val left = entry.total - entry.downloaded
                    val eta = if (speed > 0 && entry.total > 0) left * 1000 / speed else -1L
                    val snapshot = entry.snapshot()
                    post { listeners.forEach { it.onProgress(snapshot, eta, speed) } }
                    lastReport = now
                    bytesSinceReport = 0L
                }
            }
            entry.total = get.total
        } finally {
            entry.connection = null
            get.connection.disconnect()
        }
    }

    companion object {
        /** A new Fetch instance for the configuration. */
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = Fetch(fetchConfiguration)
    }
}
