/*
 * Follows one game from saving to playing. The game is saved from its details screen, and an ad is
 * closed. A new main screen then shows it in My games, where it is tapped. The player goes through
 * the notice and an ad, and the emulator screen must load the extracted file with the expected
 * core. A third main screen checks that My games rows belong to the activity that shows them. Each
 * ActivityScenario is closed before the next starts, and the screens share only what
 * GameInstallManager stores.
 */
package app.norvinia

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.install.GameInstallManager
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.closeAd
import app.norvinia.testing.find
import app.norvinia.testing.goOnline
import app.norvinia.testing.tap
import app.norvinia.testing.waitForStarted
import app.norvinia.testing.waitForText
import app.norvinia.testing.waitWhileAppRuns
import com.pelreno.lemuroid.R
import engine.RetroGameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.pelreno.lemuroid.app.mobile.feature.game.GameActivity as EmulatorActivity

@RunWith(AppTestRunner::class)
class PlayGameTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each launch gets a new intent.
     */
    private val launcher get() = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    /** The saved game's title in the My games list that [activity] shows. */
    private fun myGamesTitle(activity: Activity) =
        activity.window.decorView.find { v -> v.id == R.id.title && (v as TextView).text == "Pixel Knight Quest" }

    @Test
    fun aSavedGamePlaysFromMyGamesAfterTheNoticeAndAnAdInTheEmulatorScreen() {
        goOnline(context)
        ActivityScenario.launch<MainActivityNorvinia>(launcher).use { compose.tap("Pixel Knight Quest") }
        ActivityScenario.launch<GameActivity>(compose.waitForStarted(context, GameActivity::class.java.name)).use {
            compose.tap(context.getString(R.string.save_game))
            // closeAd returns true only once it has closed an ad, so the wait ends after the
            // interstitial is dismissed.
            compose.waitWhileAppRuns { var closed = false; it.onActivity { a -> closed = closeAd(a.window.decorView) }; closed }
        }

        // Back on the main screen, which turns to My games; the archive held no disc image, so the file is found at play time.
        ActivityScenario.launch<MainActivityNorvinia>(launcher).use { main ->
            var title: View? = null
            compose.waitWhileAppRuns {
                main.onActivity { title = myGamesTitle(it) }
                title != null && GameInstallManager.gameHasInstalled(1)
            }
            // The title's grandparent is the row; a hidden download button means the row shows an
            // installed game.
            val row = title!!.parent.parent as View
            assertTrue(row.findViewById<View>(R.id.download)!!.visibility != View.VISIBLE)
            (title!!.parent as View).performClick()
            compose.waitForText(context.getString(R.string.cheking_social_network))
            compose.tap(context.getString(R.string.ok))
            compose.waitWhileAppRuns { var closed = false; main.onActivity { closed = closeAd(it.window.decorView) }; closed }

            // The emulator screen started after the ad is launched with the intent that was
            // captured.
            ActivityScenario.launch<EmulatorActivity>(compose.waitForStarted(context, EmulatorActivity::class.java.name)).use {
                it.onActivity { a ->
                    val view = a.window.decorView.find { v -> v is RetroGameView } as RetroGameView
                    // The path is the extracted file that was found at play time, and fceumm is
                    // the core that loads it.
                    assertEquals(context.filesDir.resolve("games/1_Pixel_Knight_Quest.nes").path, view.gameFilePath)
                    assertEquals("fceumm", view.coreName)
                }
            }
            // Playing records exactly this one game.
            assertEquals(listOf(1), GameInstallManager.playedGames.map { it.id })
        }

        // A main screen opened anew shows My games in a list of its own, not the closed screen's.
        ActivityScenario.launch<MainActivityNorvinia>(launcher).use { main ->
            compose.onNodeWithContentDescription("My games").performClick()
            var title: View? = null
            compose.waitWhileAppRuns {
                main.onActivity { title = myGamesTitle(it) }
                title != null
            }
            // The row's context must be this new activity, so the list views are built for each
            // main screen.
            main.onActivity { assertSame(it, title!!.context) }
        }
    }
}
