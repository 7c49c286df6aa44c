package app.norvinia.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.robolectric.Shadows.shadowOf

/** Waits until some node shows [text]. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 30_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** The host's network is up and validated, as on a device online; Robolectric's default one lacks VALIDATED, which downloads wait for. */
fun goOnline(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val network = connectivity.activeNetwork!!
    val online = NetworkCapabilities(connectivity.getNetworkCapabilities(network))
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(network, online)
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, online) }
}
