/*
 * A Robolectric test of a failed game download and its retry. It removes game 1's archive from the
 * test backend, opens the game from the main screen, asks to save it and closes the ad. The
 * download must then fail, shown by a try-again button, one FAILED unique work and an error toast.
 * Once the archive is back, tapping try again must end with the game installed.
 */
package app.norvinia

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.norvinia.install.GameInstallManager
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.TestBackend
import app.norvinia.testing.closeAd
import app.norvinia.testing.goOnline
import app.norvinia.testing.tap
import app.norvinia.testing.waitForStarted
import app.norvinia.testing.waitWhileAppRuns
import com.pelreno.lemuroid.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class DownloadErrorTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Takes the game's archive off the file host (DELETE) or puts it back (PUT). */
    private fun archive(method: String) = (URL("${TestBackend.url}/files/games/1_en.zip").openConnection() as HttpURLConnection)
        .run { requestMethod = method; check(responseCode == 200); disconnect() }

    @Test
    fun aMissingArchiveEndsInDownloadErrorAndTryAgainInstallsItOnceItIsBack() {
        goOnline(context)
        // Removed before any launch, so the very first download attempt already finds no archive.
        archive("DELETE")
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivityNorvinia>(launcher).use { compose.tap("Pixel Knight Quest") }
        // Robolectric only records the start the tap requests, so the test launches that
        // GameActivity itself.
        ActivityScenario.launch<GameActivity>(compose.waitForStarted(context, GameActivity::class.java.name)).use {
            compose.tap(context.getString(R.string.save_game))
            // Polls until closeAd reports the ad dismissed, checking on the activity through
            // onActivity.
            compose.waitWhileAppRuns { var closed = false; it.onActivity { a -> closed = closeAd(a.window.decorView) }; closed }

            // The 404 ends the download: the work has failed for good, and the user is told and offered to try again.
            compose.waitWhileAppRuns {
                // Both must hold in the same poll, because the button alone could show before
                // WorkManager records the failure; the list equality also demands exactly one work
                // under that unique name.
                compose.onAllNodesWithText(context.getString(R.string.try_again)).fetchSemanticsNodes().isNotEmpty() &&
                    WorkManager.getInstance(context).getWorkInfosForUniqueWork("download_game_1").get().map { w -> w.state } ==
                    listOf(WorkInfo.State.FAILED)
            }
            // startsWith lets the toast carry more text after the error string.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.error_download)))

            // Put back only after the failure is confirmed, so it is the retry, not the first
            // attempt, that downloads it.
            archive("PUT")
            compose.tap(context.getString(R.string.try_again))
            // Passes once the retried work has installed game 1, the id used in both the archive
            // name and the unique work name.
            compose.waitWhileAppRuns { GameInstallManager.gameHasInstalled(1) }
        }
    }
}
