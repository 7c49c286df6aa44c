/*
 * Wraps a NotificationCompat builder under a fixed id. The setters only change the builder, and
 * nothing appears or updates until build posts it through the manager; each repeated post with the
 * same id replaces the shown notification.
 */
package com.pelreno.lemuroid.app.norvinia

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat

class NotificationController(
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

    fun setSubText(text: String) {
        notification.setSubText(text)
    }

    /**
     * When hasProgress is false, both progress setters are no-ops.
     */
    fun setProgress(max: Int, progress: Int) {
        if (hasProgress) {
            notification.setProgress(max, progress, false)
        }
    }

    fun setIndeterminate(value: Boolean) {
        if (hasProgress) {
            // A max and progress of 0 combined with the flag gives an indeterminate bar.
            notification.setProgress(0, 0, value)
        }
    }

    fun dismissNotification() {
        this.notificationManager.cancel(id)
    }

    fun setImageIcon(filePath: String) {
        val bitmap: Bitmap? = BitmapFactory.decodeFile(filePath)
        this.notification.setLargeIcon(bitmap)
    }

    fun build() {
        this.notificationManager.notify(
            id, notification
                .build()
        )
    }
}
