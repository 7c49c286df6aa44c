/*
 * Walks through a game's details on a TV screen. tvHome opens the leanback entry and launches the
 * TV home it hands over to, where the tests tap the game and its buttons by their visible labels.
 * One test goes online, downloads game 1 until it is installed and checks the emulator view that
 * plays it. The other stays on Robolectric's unvalidated network, so the download work waits, and
 * then cancels it.
 */
package app.norvinia

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.norvinia.install.GameInstallManager
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.find
import app.norvinia.testing.goOnline
import app.norvinia.testing.tap
import app.norvinia.testing.waitForStarted
import app.norvinia.testing.waitWhileAppRuns
import app.norvinia.tv.TvMainActivity
import com.pelreno.lemuroid.app.tv.game.TVGameActivity
import engine.RetroGameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A game's details on a TV-sized screen, from the TV launcher: download, then play or cancel. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvGameTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun tvHome(): ActivityScenario<TvMainActivity> {
        val launch = context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivityNorviniaTV>(launch).close()
        return ActivityScenario.launch(compose.waitForStarted(context, TvMainActivity::class.java.name))
    }

    /**
     * Returns the states of every work item under game 1's unique download name. The get() blocks
     * until WorkManager answers.
     */
    private fun workStates() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("download_game_1").get().map { it.state }

    @Test
    fun aDownloadedGamePlaysFromItsDetailsInTheTvEmulatorScreen() {
        goOnline(context)
        tvHome().use { tv ->
            compose.tap("Pixel Knight Quest")
            compose.tap("Baixar")
            compose.waitWhileAppRuns { GameInstallManager.gameHasInstalled(1) }
            // Goes back from the details to the home, where the title is tapped again to reach the
            // play button.
            tv.onActivity { @Suppress("DEPRECATION") it.onBackPressed() }
            compose.tap("Pixel Knight Quest")
            compose.tap("Jogar")
            ActivityScenario.launch<TVGameActivity>(compose.waitForStarted(context, TVGameActivity::class.java.name)).use {
                it.onActivity { a ->
                    val view = a.window.decorView.find { v -> v is RetroGameView } as RetroGameView
                    // The installed file sits under files/games, named from the id and the title
                    // with spaces turned into underscores.
                    assertEquals(context.filesDir.resolve("games/1_Pixel_Knight_Quest.nes").path, view.gameFilePath)
                    assertEquals("fceumm", view.coreName)
                }
            }
        }
    }

    @Test
    fun cancellingADownloadThatWaitsForTheNetworkCancelsItsWork() {
        tvHome().use {
            compose.tap("Pixel Knight Quest")
            compose.tap("Baixar")
            // Without goOnline the network lacks VALIDATED, so the single queued work stays
            // ENQUEUED instead of running.
            compose.waitWhileAppRuns { workStates() == listOf(WorkInfo.State.ENQUEUED) }
            compose.tap("Cancelar")
            compose.waitWhileAppRuns { workStates() == listOf(WorkInfo.State.CANCELLED) }
            // Cancelling also drops the game from the install manager.
            assertNull(GameInstallManager.getGameById(1))
        }
    }
}
