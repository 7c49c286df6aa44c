package app.norvinia

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.gamesManager.db.NorviniaDatabase
import app.norvinia.install.GameInstallManager
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.closeAd
import app.norvinia.testing.goOnline
import app.norvinia.testing.tap
import app.norvinia.testing.waitForStarted
import app.norvinia.testing.waitForText
import com.pelreno.lemuroid.R
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FavoritesTabTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val title = "Pixel Knight Quest"
    private val id = 1

    @Test
    fun aFavouriteGameDownloadingOpensFromTheFavouritesTabOnceInstalled() {
        goOnline(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivityNorvinia>(launch).use { compose.tap(title) }
        ActivityScenario.launch<GameActivity>(compose.waitForStarted(context, GameActivity::class.java.name)).use {
            compose.tap(context.getString(R.string.save_game))
            // The interstitial (ads stand-in) covers the screen until the user taps it away.
            it.onActivity { a -> closeAd(a.window.decorView) }
            compose.waitUntil(30_000) { GameInstallManager.isGameListed(id) }
        }
        // The call the My games star makes (the star itself shows once a game is installed).
        GameInstallManager.favoriteGame(context, GameInstallManager.getGameById(id)!!)

        ActivityScenario.launch<MainActivityNorvinia>(launch).use {
            // The start jumps to My games (a download was started); then the user opens Favorites.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); !AppListeners.jumpToMyGames }
            compose.onNodeWithContentDescription("Favorites").performClick()
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle() // runs what the worker and the downloader post to it
                GameInstallManager.gameHasInstalled(id) && compose.onAllNodesWithText(title).fetchSemanticsNodes().size == 1
            }
            // Its title opens an installed game only; the first open shows the social-network notice.
            compose.tap(title)
            compose.waitForText(context.getString(R.string.cheking_social_network))

            // The game store outlives the test: the game goes again for the tests after this one.
            GameInstallManager.deleteGame(context, GameInstallManager.getGameById(id)!!)
            compose.waitUntil(10_000) { runBlocking { NorviniaDatabase.getInstance(context).installedGameDao().getById(id) } == null }
        }
    }
}
