package app.norvinia.testing

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import org.robolectric.Shadows.shadowOf

/** Waits until some node shows [text]. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 30_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Waits until some node shows [text], then taps the first. */
fun ComposeTestRule.tap(text: String) {
    waitForText(text)
    onAllNodesWithText(text)[0].performClick()
}

/**
 * Waits, running what the workers and downloaders post to the main thread, until [done] holds.
 */
fun ComposeTestRule.waitWhileAppRuns(timeoutMillis: Long = 60_000, done: () -> Boolean) =
    waitUntil(timeoutMillis) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

/** Waits until the app starts an activity of class [name] and returns its intent; Robolectric records it instead of starting it. */
fun ComposeTestRule.waitForStarted(context: Context, name: String): Intent {
    var started: Intent? = null
    waitWhileAppRuns {
        started = generateSequence { shadowOf(context as Application).nextStartedActivity }.firstOrNull { it.component?.className == name }
        started != null
    }
    return started!!
}

/** The first view in this tree that [test] accepts. */
fun View.find(test: (View) -> Boolean): View? =
    if (test(this)) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(test) }

/** Taps away the full-screen ad (the ads stand-in covers the window until tapped); false while none shows. */
fun closeAd(window: View): Boolean =
    (window as ViewGroup).children.filterIsInstance<TextView>().toList().onEach(View::performClick).isNotEmpty()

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
