/*
 * Exercises the game details and category screens end to end. Each test launches the main activity
 * from the launcher intent and taps through its Compose UI. It then takes the intent that the tap
 * started and launches it in its own ActivityScenario. The save tests poll the main looper until
 * the install manager, the installed games DAO and the engine's game DAO all record the game. They
 * then check what was left in filesDir.
 */
package app.norvinia

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.core.view.allViews
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.gamesManager.db.NorviniaDatabase
import app.norvinia.gamesManager.model.GameStatus
import app.norvinia.install.GameInstallManager
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.closeAd
import app.norvinia.testing.goOnline
import app.norvinia.testing.tap
import app.norvinia.testing.waitForStarted
import app.norvinia.testing.waitForText
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.shared.EngineConfig
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class GameDetailsTest {
    /**
     * An empty rule hosts no activity of its own; each test launches its activities through
     * ActivityScenario, and the rule finds whatever Compose content they set.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()



    /** Launches the app as the launcher does, runs [taps] on the main screen, returns the [screen] intent they started. */
    private fun startedFromMain(screen: Class<*>, taps: () -> Unit): Intent {
        // This is the intent a launcher would send; the !! fails the test at once if the package
        // declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // use closes the main screen as soon as the taps return, so the screen they opened is read
        // only after its caller is gone.
        ActivityScenario.launch<MainActivityNorvinia>(launch).use { taps() }
        return compose.waitForStarted(context, screen.name)
    }

    @Test
    fun tappingAHomeGameShowsItsDetailsFromTheServer() {
        // A game on the Home tab, opened by its title.
        val details = startedFromMain(GameActivity::class.java) { compose.tap("Pixel Knight Quest") }
        ActivityScenario.launch<GameActivity>(details).use {
            // The description is only in the server's answer, so waiting for it shows the details
            // request completed before the static labels are checked.
            compose.waitForText("A tiny knight hops across eight castles to recover a stolen lantern.")
            compose.onNodeWithText("Pixel Knight Quest").assertExists()
            compose.onNodeWithText("Platform").assertExists()
        }
    }

    @Test
    fun savingAGameDownloadsUnzipsAndRegistersIt() {
        // Saving downloads the archive, so the app must see a network first.
        goOnline(context)
        val details = startedFromMain(GameActivity::class.java) { compose.tap("The Lantern Keeper") }
        // Runs the engine database query on a thread of its own; get() blocks the polling lambda
        // until that query returns.
        val gameDb = Executors.newSingleThreadExecutor()
        val file = "7_2_en.bin"
        ActivityScenario.launch<GameActivity>(details).use {
            compose.tap(context.getString(R.string.save_game))
            // The interstitial (ads stand-in) covers the screen until the user taps it away.
            it.onActivity { a -> closeAd(a.window.decorView) }
            // Passes only once all three records agree, in this order: the install manager's flag,
            // the DAO row for id 7 with status INSTALLED, and the engine row for the file with
            // systemId "psx"; it gives up after 60 seconds.
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle() // runs what the worker and the downloader post to it
                GameInstallManager.gameHasInstalled(7) &&
                    runBlocking { NorviniaDatabase.getInstance(context).installedGameDao().getById(7) }?.status == GameStatus.INSTALLED &&
                    gameDb.submit<String?> { EngineConfig.retrogradeDatabase!!.gameDao().selectByFilename(file)?.systemId }.get() == "psx"
            }
        }
        // The extracted file must have exactly 2352 * 80 bytes, and the downloaded 7_en.rar must
        // be gone afterwards.
        assertEquals(file, GameInstallManager.getGameById(7)!!.gameFileName)
        assertEquals(2352 * 80L, File(context.filesDir, "games/$file").length())
        assertFalse(File(context.filesDir, "games/7_en.rar").exists())
    }

    /** The details of "Moss & Marrow" (downloads en and es; related: the other RPG games), opened from its category. */
    private fun mossAndMarrow(): Intent {
        // Categories tab, then RPG, which opens the category screen whose list holds the game.
        val category = startedFromMain(CategoryActivity::class.java) {
            compose.onNodeWithContentDescription("Categories").performClick()
            compose.tap("RPG")
        }
        ActivityScenario.launch<CategoryActivity>(category).use { compose.tap("Moss & Marrow") }
        return compose.waitForStarted(context, GameActivity::class.java.name)
    }

    @Test
    fun savingAGameWithSeveralDownloadsInstallsTheOnePicked() {
        goOnline(context)
        ActivityScenario.launch<GameActivity>(mossAndMarrow()).use {
            compose.tap(context.getString(R.string.save_game))
            // The ad may cover the screen on any poll, so closeAd is retried on each round until
            // the language choices appear.
            compose.waitUntil(10_000) { it.onActivity { a -> closeAd(a.window.decorView) }; compose.onAllNodesWithText("en").fetchSemanticsNodes().isNotEmpty() }
            compose.tap("es")
            // Set inside onActivity on the main thread and read back after each poll.
            var page: WebView? = null
            // The download dialog's WebView (the one that takes downloads) opens the picked link; on a device a zip link starts a download, as here.
            compose.waitUntil(10_000) {
                it.onActivity { a -> closeAd(a.window.decorView) }
                // Of all WebViews in the window, only the one with a download listener is the
                // dialog's page.
                it.onActivity { a -> page = a.window.decorView.allViews.filterIsInstance<WebView>().firstOrNull { w -> shadowOf(w).downloadListener != null } }
                page != null
            }
            val web = shadowOf(page!!)
            // The assert message is the link itself, so a failure shows which URL was loaded.
            val link = web.lastLoadedUrl
            assertTrue(link, link.endsWith("/3_es.zip"))
            // The test fires the download by calling the listener directly with the zip link and
            // its MIME type, on the main thread through onActivity.
            it.onActivity { web.downloadListener.onDownloadStart(link, "Android", "", "application/zip", 0) }
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle()
                GameInstallManager.gameHasInstalled(3)
            }
        }
        // The stored record keeps the picked archive and language, and the extracted game file
        // holds "lang=es"; ISO-8859-1 maps every byte to a character, so reading binary content
        // cannot fail.
        assertEquals("3_es.zip", GameInstallManager.getGameById(3)!!.zipFileName)
        assertEquals("es", GameInstallManager.getGameById(3)!!.gameLang)
        assertTrue(File(context.filesDir, "games/3_Moss_Marrow.sfc").readText(Charsets.ISO_8859_1).contains("lang=es"))
        // The flag is static, so it is reset here to keep it out of later tests in the same
        // process.
        AppListeners.jumpToMyGames = false
    }

    @Test
    fun relatedGamesListAndOpenTheirDetails() {
        // The block returns the related game's details intent, which is launched once this screen
        // is closed.
        val related = ActivityScenario.launch<GameActivity>(mossAndMarrow()).use {
            compose.waitForText("Emberfall Saga")
            compose.onNodeWithText("Chronicles of Veyra").assertExists()
            // The related list can extend past the visible area, so the item is scrolled into view
            // before the click.
            compose.onNodeWithText("Emberfall Saga").performScrollTo().performClick()
            compose.waitForStarted(context, GameActivity::class.java.name)
        }
        ActivityScenario.launch<GameActivity>(related).use {
            compose.waitForText("A fire mage and a frost knight must share one body in this classic RPG.")
        }
    }

    @Test
    fun tappingACategoryListsItsGamesFromTheServer() {
        val category = startedFromMain(CategoryActivity::class.java) {
            compose.onNodeWithContentDescription("Categories").performClick()
            compose.tap("Puzzle")
        }
        ActivityScenario.launch<CategoryActivity>(category).use {
            compose.waitForText("Blockfall Frenzy")
            // A Home game that is not in Puzzle must be absent, which shows the list is filtered
            // by category.
            compose.onNodeWithText("Pixel Knight Quest").assertDoesNotExist()
        }
    }
}
