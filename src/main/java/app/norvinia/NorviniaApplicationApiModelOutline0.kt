/*
 * Singleton of thin wrappers that build or call platform types, such as notification channels,
 * shortcut builders, zip streams, stopping a foreground service and reading the process name. The
 * two methods marked @DoNotInline stay as separate methods.
 */
package app.norvinia

import android.app.NotificationChannel
import android.content.Context
import android.content.pm.ShortcutInfo
import android.view.PixelCopy

import androidx.annotation.DoNotInline

import app.norvinia.download.DownloadService

import dagger.android.support.DaggerApplication

import java.io.InputStream
import java.nio.charset.Charset
import java.util.zip.ZipInputStream

object NorviniaApplicationApiModelOutline0 {
    @DoNotInline
    fun createNotificationChannel(id: String, title: CharSequence, i: Int): NotificationChannel {
        return NotificationChannel(id, title, i)
    }

    @DoNotInline
    fun createShortcutInfoBuilder(applicationContext: Context, id: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(applicationContext, id)
    }

    fun toPixelCopyListener(finishedListener: Any): PixelCopy.OnPixelCopyFinishedListener {
        // Unchecked cast; an argument that is not a listener throws ClassCastException.
        return finishedListener as PixelCopy.OnPixelCopyFinishedListener
    }

    fun createZipInputStream(inputStream: InputStream, defaultCharset: Charset): ZipInputStream {
        return ZipInputStream(inputStream, defaultCharset)
    }

    fun doNothing() {
    }

    fun stopForeground(downloadService: DownloadService, i: Int) {
        // The int is passed unchanged to Service.stopForeground as its flags.
        downloadService.stopForeground(i)
    }

    fun getProcessName(): String {

        // Calls the static Application.getProcessName through the DaggerApplication subclass.
        return DaggerApplication.getProcessName()
    }

    fun doNothingA() {
    }

    fun doNothingB() {
    }
}
