/*
 * Builds a DownloadBroadcastReceiver from the given optional callbacks and registers it on this
 * Context in one call.
 */
@file:JvmName("DownloadBroadcastReceiverKt")

package app.norvinia.download

import android.content.Context

// Extensão para facilitar o registro do receiver
fun Context.registerDownloadReceiver(
        onDownloadStarted: ((Int, Long) -> Unit)? = null,
        onDownloadProgress: ((Int, Float) -> Unit)? = null,
        onDownloadComplete: ((Int) -> Unit)? = null,
        onDownloadError: ((Int, String) -> Unit)? = null
): DownloadBroadcastReceiver {
    val receiver =
            DownloadBroadcastReceiver(
                    onDownloadStarted = onDownloadStarted,
                    onDownloadProgress = onDownloadProgress,
                    onDownloadComplete = onDownloadComplete,
                    onDownloadError = onDownloadError
            )
    DownloadBroadcastReceiver.register(this, receiver)
    // The caller keeps this instance, because DownloadBroadcastReceiver.unregister needs it to
    // stop delivery.
    return receiver
}
