/*
 * Robolectric tests of cold starts. The first feeds a push payload to the messaging service, opens
 * the posted notification's Intent with no activity running, and waits for GameActivity to be
 * started with the expected game. The second launches the app from the launcher Intent after going
 * online and waits for the online counter to read one.
 */
package app.norvinia

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.goOnline
import app.norvinia.testing.waitForText
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ColdStartTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun pushTappedWithTheAppClosedOpensTheGamesDetails() {
        val push = mapOf("title" to "New this week", "body" to "Play it now", "action" to "open_post", "id" to "7", "notification_id" to "5")
        // setupService creates the service and runs its onCreate, so onMessageReceived runs on a
        // started service as it would on delivery.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(push))
        // single() fails the test unless exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the Intent inside the notification's PendingIntent, so launching it
        // replays a tap on the notification.
        ActivityScenario.launch<MainActivityNorvinia>(shadowOf(notification.contentIntent).savedIntent).use {
            var details: Intent? = null
            // Fails the test if no GameActivity start is seen within 30 000 ms of polling.
            compose.waitUntil(30_000) {
                // lets the app's clock run, for the delay before the game is opened
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // Keeps the first match, since nextStartedActivity removes each start it returns
                // and a later poll would lose it; starts of other activities are skipped.
                details = details ?: shadowOf(context).nextStartedActivity?.takeIf { it.component?.className == GameActivity::class.java.name }
                details != null
            }
            // The game JSON extra must contain this title, checked only as a substring.
            assertTrue("The Lantern Keeper" in details!!.getStringExtra("gameJson")!!)
        }
    }

    @Test
    fun firstStartCountsTheUserOnline() {
        goOnline(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Passes only once that exact text is on screen, so this first start must count exactly
        // one user.
        ActivityScenario.launch<MainActivityNorvinia>(launch).use { compose.waitForText("1 ONLINE") }
    }
}
