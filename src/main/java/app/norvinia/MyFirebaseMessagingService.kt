/*
 * Turns each incoming push message into a system notification and keeps the device's messaging
 * token registered with the backend. onMessageReceived copies the message's data into an Intent
 * for MainActivityNorvinia, makes sure the notification channel exists, and posts a notification
 * under the message's notification_id. checkFirebaseMessagingToken compares the current token with
 * the one in shared preferences and sends it only when they differ, storing it once the backend
 * accepts it. registerNotificationClick reports a tapped notification's id and ignores the reply.
 */
package app.norvinia

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.norvinia.network.ApiInterface
import app.norvinia.util.SharedPreferencesManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelreno.lemuroid.R
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows each push message as a notification whose tap opens MainActivityNorvinia with the
 * message's data (title, body, action, id, notification_id) as extras, and keeps the device's
 * messaging token registered with the backend.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // A missing or non-numeric notification_id falls back to 0, so such messages share one
        // notification slot and replace each other.
        val id = data["notification_id"]?.toIntOrNull() ?: 0
        val intent = Intent(this, MainActivityNorvinia::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Every data entry, notification_id included, is first added as a string extra.
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // MainActivityNorvinia reads the id with getInt.
        intent.putExtra("notification_id", id)
        val manager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; creating one with an id that already exists
            // does not add a second.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "my_notification", NotificationManager.IMPORTANCE_HIGH))
        }
        // The id serves as both the notification id and the PendingIntent request code. With
        // FLAG_UPDATE_CURRENT, a later message with the same id replaces the shown notification
        // and updates the extras of the earlier intent.
        manager.notify(id, NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_notify)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build())
    }

    companion object {
        private const val CHANNEL_ID = "all_notifications"
        private const val FCM_TOKEN_KEY = "user_fcm_token_key"
        private const val API_KEY = "YOUR_API_KEY"

        /** Registers the token with the backend when it differs from the stored one; stores it once accepted. */
        fun checkFirebaseMessagingToken(context: Context) {
            // The token arrives asynchronously; if fetching it fails, nothing is sent.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                if (token != SharedPreferencesManager.getString(context, FCM_TOKEN_KEY)) {
                    ApiInterface.messaging().registerMessagingToken(Build.MODEL, Locale.getDefault().language, token, API_KEY)
                        .enqueue(object : Callback<Void> {
                            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                                // The token is stored only after a successful reply, so a failed
                                // registration is tried again on the next call.
                                if (response.isSuccessful) SharedPreferencesManager.setString(context, FCM_TOKEN_KEY, token)
                            }

                            override fun onFailure(call: Call<Void>, t: Throwable) {}
                        })
                }
            }
        }

        fun registerNotificationClick(id: Int) {
            ApiInterface.messaging().registerNotificationClick(id, API_KEY).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {}

                override fun onFailure(call: Call<Void>, t: Throwable) {}
            })
        }
    }
}
