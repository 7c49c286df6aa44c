// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a Google host service that
// cannot work here: only the members this app uses. The registration token is a fixed stand-in
// token, handed out through an already complete play-services-tasks Task; no message ever arrives
// by itself (a test may pass a RemoteMessage to a service's onMessageReceived).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    val token: Task<String> get() = Tasks.forResult("stand-in-fcm-token")

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}
}

class RemoteMessage(val data: Map<String, String>)
