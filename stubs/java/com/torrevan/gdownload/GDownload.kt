// Stand-in for GDownload (com.torrevan.gdownload): a small resumable HTTP downloader written from
// this app's callers, only the members this app calls. Each Downloader runs one download on its
// own thread over a single HttpURLConnection; a download that already has bytes on disk continues
// with a Range request. Unfinished downloads are kept in a small JSON "database" in the app's files
// directory so they can be resumed later. Listener callbacks are delivered on the main looper.
// (The committed R.java of this package is kept as it is.)
package com.torrevan.gdownload

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import org.json.JSONArray
import org.json.JSONObject
import stubs.http.HttpStatusException
import stubs.http.RangedDownload
import java.io.File
import java.net.HttpURLConnection

/** Accepted for the caller's requests; the stand-in downloads on any network. */
enum class NetworkType { ALL }

/** A download recorded in the database: where from and where to. */
class Download internal constructor(
    val id: Long,
    val url: String?,
    val filePath: String?,
)

/** The database's unfinished downloads. The stand-in keeps them all in a single group. */
class Group internal constructor(val allInCompleteDownloadsFromDatabase: List<Download>)

/** The state of a running download as handed to the listener. */
class DownloadInfo internal constructor(
    val id: Long,
    val url: String,
    val filePath: String,
    val downloadedBytes: Long,
    /** -1 while the server has not said how large the file is. */
    val totalBytes: Long,
) {
    /** Percent done, 0..100 (0 while the size is unknown). */
    val progress: Float
        get() = if (totalBytes > 0) (downloadedBytes * 100.0 / totalBytes).toFloat().coerceIn(0f, 100f) else 0f
}

interface DownloadProgressListener {
    /** The server answered and bytes are about to flow. */
    fun onConnectionEstablished(downloadInfo: DownloadInfo?) {}

    fun onDownloadProgress(downloadInfo: DownloadInfo?) {}

    fun onDownloadSuccess(downloadInfo: DownloadInfo)

    /** ex is the failure's text, e.g. "java.net.UnknownHostException: Unable to resolve host ...". */
    fun onDownloadFailed(downloadInfo: DownloadInfo, ex: String)
}

/** Settings for GDownload.singleDownload. name is the target file (an absolute path, or one relative to filesDir). */
class SingleDownloadOptions internal constructor() {
    var url: String? = null
    var name: String? = null
    /** Accepted; the stand-in uses one connection per download. */
    var maxNumberOfConnections: Int = 1
    var connectionRetryCount: Int = DEFAULT_RETRIES
    var downloadProgressListener: DownloadProgressListener? = null
}

private const val DEFAULT_RETRIES = 3

object GDownload {
    /** Nothing to set up in the stand-in; kept because the app calls it at start-up. */
    @JvmStatic
    @JvmOverloads
    fun init(lifecycle: Lifecycle? = null) {
    }

    /** Hands a new idle Downloader to onReady, straight away on the calling thread. */
    @JvmStatic
    fun freeDownloader(context: Context, onReady: (Downloader) -> Unit) {
        onReady(Downloader(context.applicationContext ?: context))
    }

    /** Starts one download configured by options and returns the Downloader running it. */
    @JvmStatic
    fun singleDownload(context: Context, options: SingleDownloadOptions.() -> Unit): Downloader {
        val appContext = context.applicationContext ?: context
        val o = SingleDownloadOptions().apply(options)
        val url = requireNotNull(o.url) { "GDownload: url is not set" }
        val name = requireNotNull(o.name) { "GDownload: name is not set" }
        val path = if (File(name).isAbsolute) name else File(appContext.filesDir, name).absolutePath
        val listener = requireNotNull(o.downloadProgressListener) { "GDownload: downloadProgressListener is not set" }
        val downloader = Downloader(appContext)
        downloader.start(DownloadDatabase.add(appContext, url, path), listener, o.connectionRetryCount)
        return downloader
    }

    /** Reads the unfinished downloads and hands them to onResult, straight away on the calling thread. */
    @JvmStatic
    fun loadAllInCompleteDownloadsFromDatabase(context: Context, onResult: (List<Group>?) -> Unit) {
        val downloads = DownloadDatabase.all(context.applicationContext ?: context)
        onResult(if (downloads.isEmpty()) emptyList() else listOf(Group(downloads)))
    }
}

class Downloader internal constructor(private val context: Context) {
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var stopped = false
    @Volatile private var connection: HttpURLConnection? = null
    private var thread: Thread? = null

    /** Starts a new download of url into filePath. */
    fun download(url: String, filePath: String, networkType: NetworkType, listener: DownloadProgressListener) {
        start(DownloadDatabase.add(context, url, filePath), listener, DEFAULT_RETRIES)
    }

    /** Continues an unfinished download from the database, from the bytes already on disk. */
    fun download(download: Download, listener: DownloadProgressListener) {
        start(download, listener, DEFAULT_RETRIES)
    }

    /**
     * Stops the download; the partial file and its database record stay, so it can be resumed.
     * No listener callback follows; onShutDown, if given, runs on the main looper once stopped.
     */
    fun shutDown(onShutDown: (() -> Unit)?) {
        stopped = true
        val t = synchronized(this) { thread }
        try { connection?.disconnect() } catch (_: Exception) {}
        t?.interrupt()
        if (onShutDown != null) {
            Thread {
                try { t?.join() } catch (_: InterruptedException) {}
                main.post(onShutDown)
            }.start()
        }
    }

    internal fun start(record: Download, listener: DownloadProgressListener, retries: Int) {
        synchronized(this) {
            check(thread == null) { "GDownload: this Downloader is already in use" }
            thread = Thread({ run(record, listener, retries.coerceAtLeast(0)) }, "gdownload-${record.id}")
                .apply { isDaemon = true }
        }
        thread!!.start()
    }

    private fun post(block: () -> Unit) {
        main.post { if (!stopped) block() }
    }

    private fun run(record: Download, listener: DownloadProgressListener, retries: Int) {
        val url = record.url.orEmpty()
        val path = record.filePath.orEmpty()
        val state = State(record.id, url, path)
        if (url.isEmpty() || path.isEmpty()) {
            val info = state.info()
            post { listener.onDownloadFailed(info, "GDownload: download ${record.id} has no url or file path") }
            return
        }
        var attempt = 0
        while (!stopped) {
            try {
                transfer(state, listener, attempt == 0)
                if (stopped) return
                DownloadDatabase.remove(context, record.id)
                val info = state.info()
                post { listener.onDownloadSuccess(info) }
                return
            } catch (e: Exception) {
                if (stopped) return
                if (attempt < retries && e !is HttpStatusException) {
                    attempt++
                    try { Thread.sleep(2000L) } catch (_: InterruptedException) { return }
                    continue
                }
                val info = state.info()
                val text = if (e is HttpStatusException) e.message.orEmpty() else e.toString()
                post { listener.onDownloadFailed(info, text) }
                return
            }
        }
    }

    private class State(val id: Long, val url: String, val path: String) {
        var downloaded = 0L
        var total = -1L
        fun info() = DownloadInfo(id, url, path, downloaded, total)
    }

    private fun transfer(state: State, listener: DownloadProgressListener, firstAttempt: Boolean) {
        val get = RangedDownload(state.url, File(state.path))
        connection = get.connection
        try {
            val more = get.open()
            state.downloaded = get.downloaded
            state.total = get.total
            if (!more) return
            if (firstAttempt) {
                val established = state.info()
                post { listener.onConnectionEstablished(established) }
            }
            var lastReport = 0L
            get.copy({ !stopped }) {
                state.downloaded = get.downloaded
                val now = System.currentTimeMillis()
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now
                    val info = state.info()
                    post { listener.onDownloadProgress(info) }
                }
            }
            state.total = get.total
        } finally {
            connection = null
            get.connection.disconnect()
        }
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}

/** The unfinished-download records, kept as JSON in filesDir/gdownload/downloads.json. */
private object DownloadDatabase {
    private fun file(context: Context) = File(context.filesDir, "gdownload/downloads.json")

    private fun read(context: Context): JSONObject {
        val f = file(context)
        return try {
            if (f.exists()) JSONObject(f.readText()) else JSONObject()
        } catch (_: Exception) {
            JSONObject()
        }
    }

    private fun write(context: Context, json: JSONObject) {
        val f = file(context)
        f.parentFile?.mkdirs()
        val tmp = File(f.path + ".tmp")
        tmp.writeText(json.toString())
        if (!tmp.renameTo(f)) {
            f.writeText(json.toString())
            tmp.delete()
        }
    }

    @Synchronized
    fun add(context: Context, url: String, filePath: String): Download {
        val json = read(context)
        val records = json.optJSONArray("downloads") ?: JSONArray()
        // One record per file: a new download of the same file replaces the old record.
        val kept = JSONArray()
        for (i in 0 until records.length()) {
            val r = records.getJSONObject(i)
            if (r.optString("filePath") != filePath) kept.put(r)
        }
        val id = json.optLong("nextId", 1L)
        kept.put(JSONObject().put("id", id).put("url", url).put("filePath", filePath))
        json.put("nextId", id + 1).put("downloads", kept)
        write(context, json)
        return Download(id, url, filePath)
    }

    @Synchronized
    fun remove(context: Context, id: Long) {
        val json = read(context)
        val records = json.optJSONArray("downloads") ?: return
        val kept = JSONArray()
        for (i in 0 until records.length()) {
            val r = records.getJSONObject(i)
            if (r.optLong("id") != id) kept.put(r)
        }
        write(context, json.put("downloads", kept))
    }

    @Synchronized
    fun all(context: Context): List<Download> {
        val records = read(context).optJSONArray("downloads") ?: return emptyList()
        return (0 until records.length()).map { i ->
            val r = records.getJSONObject(i)
            Download(
                r.getLong("id"),
                if (r.has("url")) r.getString("url") else null,
                if (r.has("filePath")) r.getString("filePath") else null,
            )
        }
    }
}
