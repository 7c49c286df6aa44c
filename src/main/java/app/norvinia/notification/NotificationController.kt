/*
 * Wraps one notification builder and its id so callers can change the title, text, progress and
 * icon, then post or rebuild the notification. Setters only change the builder, and nothing
 * appears until build posts it. Calling build again with the same id replaces the notification
 * already shown. The progress methods do nothing when hasProgress is false.
 */
package app.norvinia.notification

import android.app.Notification
import android.app.NotificationManager
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat

class NotificationController internal constructor(
    val id: Int,
    private val notificationManager: NotificationManager,
    private val notification: NotificationCompat.Builder,
    private val hasProgress: Boolean
) {
    fun setText(text: String) {
        notification.setContentText(text)
    }

    fun setTitle(text: String) {
        notification.setContentTitle(text)
    }

    fun setTimeLeft(text: String) {
        notification.setContentInfo(text)
    }

    fun setSubText(text: String) {
        notification.setSubText(text)
    }

    fun setProgress(max: Int, progress: Int) {
        if (hasProgress) {
            notification.setProgress(max, progress, false)
        }
    }

    fun setIndeterminate(value: Boolean) {
        if (hasProgress) {
            // Passing true shows an indeterminate bar, while false with a zero max removes the
            // progress bar entirely.
            notification.setProgress(0, 0, value)
        }
    }

    fun dismissNotification() {
        notificationManager.cancel(id)
    }

    fun setImageIcon(filePath: String) {
        // decodeFile returns null when the file cannot be decoded, in which case the large icon is
        // set to null.
        val myBitmap = BitmapFactory.decodeFile(filePath)
        notification.setLargeIcon(myBitmap)
    }

    fun build() {
        notificationManager.notify(id, notification.build())
    }

    /**
     * This returns the built notification without posting it through the manager.
     */
    fun buildNotification(): Notification {
        return notification.build()
    }
}
