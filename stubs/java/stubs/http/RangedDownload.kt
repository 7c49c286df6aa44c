// Shared by the download-library stand-ins (Fetch, GDownload): one resumable HTTP GET into a file.
package stubs.http

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** A non-success HTTP status; not worth retrying. */
class HttpStatusException(message: String) : IOException(message)

/**
 * A GET of [url] into [file] that resumes from the bytes already in the file with a Range request.
 * [connection] exists before the response is awaited, so a cancel can disconnect it at any time.
 */
class RangedDownload(url: String, private val file: File) {
    val connection = URL(url).openConnection() as HttpURLConnection
    var downloaded = 0L
    var total = -1L
    private var append = false

    /** Sends the request; false when the file already holds the whole resource. */
    fun open(): Boolean {
        file.parentFile?.mkdirs()
        val have = if (file.exists()) file.length() else 0L
        connection.connectTimeout = 20_000
        connection.readTimeout = 30_000
        connection.instanceFollowRedirects = true
        if (have > 0) connection.setRequestProperty("Range", "bytes=$have-")
        val code = connection.responseCode
        val length = connection.contentLengthLong
        when {
            code == HttpURLConnection.HTTP_PARTIAL -> {
                append = true
                downloaded = have
                total = if (length >= 0) have + length else -1L
            }
            code in 200..299 -> total = length
            code == 416 && have > 0 &&
                connection.getHeaderField("Content-Range")?.substringAfterLast('/')?.trim()?.toLongOrNull() == have -> {
                downloaded = have
                total = have
                return false
            }
            else -> throw HttpStatusException("HTTP $code ${connection.responseMessage ?: ""}".trim())
        }
        return true
    }

    /** Copies the body into the file while [keepGoing] holds, calling [onChunk] with each chunk's size. */
    fun copy(keepGoing: () -> Boolean, onChunk: (Int) -> Unit) {
        connection.inputStream.use { input ->
            FileOutputStream(file, append).use { output ->
                val buffer = ByteArray(64 * 1024)
                while (keepGoing()) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    downloaded += n
                    onChunk(n)
                }
            }
        }
        if (keepGoing() && total >= 0 && downloaded < total) {
            throw IOException("Connection closed early: $downloaded of $total bytes")
        }
        if (total < 0) total = downloaded
    }
}
