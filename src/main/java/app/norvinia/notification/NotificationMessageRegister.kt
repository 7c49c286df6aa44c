/*
 * Decides whether a message may be shown again, based on a close time stored under KEY in the
 * app_prefs shared preferences. saveCloseTime records the current time, and shouldShowMessage
 * allows showing when nothing is stored or at least two whole hours have passed. hasClicked
 * reports whether any close time was ever saved.
 */
package app.norvinia.notification

import android.content.Context

import java.util.concurrent.TimeUnit

class NotificationMessageRegister {
    companion object {
        val KEY = "last_closed_time_notification"
        fun shouldShowMessage(context: Context): Boolean {
            val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            val lastTime = prefs.getLong(KEY, 0)
            val currentTime = System.currentTimeMillis()

            // toHours truncates, so 119 minutes gives 1 and the message stays hidden, while 120
            // minutes gives 2. A clock set earlier than the saved time gives a negative value and
            // also hides it.
            val diffHours = TimeUnit.MILLISECONDS.toHours(currentTime - lastTime)

            if (lastTime == 0L) {
                // no close time saved yet, always show it
                return true
            }

            return diffHours >= 2
        }

        fun saveCloseTime(context: Context) {
            val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            prefs.edit().putLong(KEY, System.currentTimeMillis()).apply()
        }

        fun hasClicked(context: Context): Boolean {
            val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            val lastTime = prefs.getLong(KEY, 0)
            return lastTime != 0L
        }
    }
}
