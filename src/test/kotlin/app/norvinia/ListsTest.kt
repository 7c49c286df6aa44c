/*
 * Checks paging against the file the backend serves. It computes the expected id lists from that
 * file and reads the shown ids straight from each screen's ViewModel or adapter. pageThrough
 * drives the scrolling and checks the loading flags after each step. settle advances the paused
 * main looper in 100 ms steps, so that server answers and delayed posts run while a condition is
 * polled. The retry test points the backend property at a dead port and then restores it. The
 * banner test runs two launches and needs them in that order.
 */
package app.norvinia

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.models.GamesViewModel
import app.norvinia.native_.HomeGamesAdapter
import app.norvinia.notification.NotificationMessageRegister
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.waitForStarted
import app.norvinia.testing.waitForText
import app.norvinia.tv.TvMainActivity
import app.norvinia.tv.viewmodel.TvViewModel
import com.pelreno.lemuroid.R
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each list, on the backend's data (12 games a page), shows every matching game exactly once and
 * asks for the next page only when scrolled to its end; a category's retry after a failed first page; and
 * the banner above Home's list.
 */
@RunWith(AppTestRunner::class)
class ListsTest {
    /**
     * No activity of its own; it reaches the Compose content of whatever activity the test
     * launched.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** id, title and categories of the games the backend serves, in its order. */
    private val games = File("stubs/server/data/games.txt").readLines().filter { it.isNotBlank() && !it.startsWith("#") }
        .map { it.split("|") }
    /**
     * Rows are id|title|comma-separated category ids; the result keeps file order, which every
     * list is expected to match exactly.
     */
    private fun ids(where: (List<String>) -> Boolean) = games.filter(where).map { it[0].toInt() }

    /**
     * ViewModelProvider on the activity gives back the instance the screen itself uses; onActivity
     * runs its block before it returns, so the lateinit is already set at the return.
     */
    private inline fun <reified T : ViewModel> model(scenario: ActivityScenario<out ComponentActivity>): T {
        lateinit var model: T
        scenario.onActivity { model = ViewModelProvider(it)[T::class.java] }
        return model
    }

    private fun launcher() = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    /**
     * Only nodes with a vertical scroll range and a descendant with the text match; onLast takes
     * the last one in tree order, which comes after any scrollable ancestor that also holds the
     * text.
     */
    private fun scrollable(containing: String) = compose.onAllNodes(
        SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyDescendant(hasText(containing))
    ).onLast()

    /** Waits for [done], running what is posted to the main thread (server answers, the TV search's debounce). */
    private fun settle(done: () -> Boolean) {
        // idleFor moves the paused looper clock on by 100 ms on every poll, so delayed posts such
        // as a debounce run; the wait fails after 60 seconds.
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }
        // Lets Compose apply the state changes that the posts just made before the caller reads
        // the list.
        compose.waitForIdle()
    }

    /**
     * ScrollBy takes (x, y); only the vertical offset is used.
     */
    private fun SemanticsNodeInteraction.scrollBy(px: Float) = performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, px) }

    /**
     * Pages through a list: no request while it rests or after a scroll short of the end, one when
     * scrolled to the end, until the server has no further page; then the list holds [expected].
     */
    private fun pageThrough(expected: List<Int>, shown: () -> List<Int>, loading: () -> Boolean, morePages: () -> Boolean, scrollBy: (Float) -> Unit) {
        // Starts once the first page is shown and no request is running.
        settle { shown().isNotEmpty() && !loading() }
        // If no page remained after the first load, the list would already have asked for more
        // without being scrolled.
        assertTrue("pages asked for beyond what fills the screen", morePages())
        while (true) {
            compose.waitForIdle()
            assertFalse("next page asked for before scrolling to the end", loading())
            if (!morePages()) break
            // A 50 px scroll stays short of the end as long as the list is longer than the screen,
            // so it must not start a request.
            scrollBy(50f)
            compose.waitForIdle()
            assertFalse("next page asked for after a scroll short of the end", loading())
            // This is the size before the last page arrives. The settle below scrolls 300 px only
            // while nothing is loading and the size is unchanged, so it stops once a request
            // starts. It ends when the list has grown and loading is over.
            val count = shown().size
            // Scrolls to the end in steps, as a finger would: a semantics scroll is animated, and a
            // long one still running when the page arrives would carry on to the new end.
            settle { if (!loading() && shown().size == count) scrollBy(300f); shown().size > count && !loading() }
        }
        // Comparing whole ordered lists catches repeats, gaps and order changes at once.
        assertEquals(expected, shown())
    }

    /**
     * A small screen, so the first page does not fill the list and paging is needed.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    fun homeRecentlyAddedPagesThroughEveryGameOnce() {
        ActivityScenario.launch<MainActivityNorvinia>(launcher()).use { scenario ->
            val model = model<GamesViewModel>(scenario)
            compose.waitForText("Pixel Knight Quest")
            val list = scrollable(context.getString(R.string.recently_added))
            // Ad rows are dropped; nextPage 0 means the server reported no further page.
            pageThrough(ids { true }, { model.games.filter { !it.isAds }.map { it.id } },
                { model.state.loading.value || model.state.loadingMore.value }, { model.nextPage != 0 }) { list.scrollBy(it) }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    fun categoryPagesThroughEveryGameOfItsCategoryOnce() {
        ActivityScenario.launch<MainActivityNorvinia>(launcher()).use {
            compose.onNodeWithContentDescription("Categories").performClick()
            compose.waitForText("Puzzle")
            // The label can match more than one node; the first one is clicked.
            compose.onAllNodesWithText("Puzzle")[0].performClick()
        }
        val intent = compose.waitForStarted(context, CategoryActivity::class.java.name)
        ActivityScenario.launch<CategoryActivity>(intent).use { scenario ->
            val model = model<GamesViewModel>(scenario)
            compose.waitForText("Blockfall Frenzy")
            val list = scrollable("Blockfall Frenzy")
            // Category 3 is the one this test opens as "Puzzle", as the retry test's intent shows.
            pageThrough(ids { "3" in it[2].split(",") }, { model.games.filter { !it.isAds }.map { it.id } },
                { model.state.loading.value || model.state.loadingMore.value }, { model.nextPage != 0 }) { list.scrollBy(it) }
        }
    }

    @Test
    fun categoryRetryAfterAFailedFirstPageLoadsItsOwnGames() {
        // Opened straight from an intent, so the first request this screen makes is its first
        // page.
        val intent = Intent(context, CategoryActivity::class.java).putExtra("category", 3).putExtra("categoryName", "Puzzle")
        // Kept to restore the real backend before the retry.
        val backend = System.getProperty("norvinia.backend")
        // A port just freed, where nothing answers.
        System.setProperty("norvinia.backend", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        ActivityScenario.launch<CategoryActivity>(intent).use { scenario ->
            val model = model<GamesViewModel>(scenario)
            // Waits for the failed first page to set the error state.
            settle { model.state.error.value }
            // Restored before Reload, so the retry reaches the server.
            System.setProperty("norvinia.backend", backend)
            compose.onNodeWithText(context.getString(R.string.reload)).performClick()
            settle { model.games.isNotEmpty() && !model.state.loading.value }
            val shown = model.games.filter { !it.isAds }.map { it.id }
            // Only the first page has loaded; it must be the leading run of this category's games,
            // so the retry did not load another list.
            assertEquals(ids { "3" in it[2].split(",") }.take(shown.size), shown)
        }
    }

    @Test
    fun searchPagesThroughEveryMatchOnce() {
        ActivityScenario.launch<MainActivityNorvinia>(launcher()).use {
            compose.waitForText("Pixel Knight Quest")
            compose.onNodeWithContentDescription("Search").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("er")
            // The one clickable sibling of the text field submits the search.
            compose.onNode(hasSetTextAction()).onSiblings().filterToOne(hasClickAction()).performClick()
            val controller = MainActivityNorvinia.homeTabs.searchTabController
            // Search results are a RecyclerView, not Compose, so this list is scrolled with
            // RecyclerView.scrollBy.
            val results = controller.view!!.findViewById<RecyclerView>(R.id.default_rc)!!
            val paging = controller.gamePagination
            pageThrough(ids { "er" in it[1].lowercase() }, { (results.adapter as HomeGamesAdapter).games.filter { !it.isAds }.map { it.id } },
                { paging.loading.value || paging.isLoadingMore }, { paging.nextPage != 0 }) { results.scrollBy(0, it.toInt()) }
        }
    }

    @Test
    @Config(qualifiers = "television")
    fun tvHomeAndSearchStopAtTheLastPageWithNoRepeats() {
        // Opened with the leanback intent and closed at once; it starts TvMainActivity, which is
        // then launched on its own.
        ActivityScenario.launch<MainActivityNorviniaTV>(context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)!!).close()
        val intent = compose.waitForStarted(context, TvMainActivity::class.java.name)
        ActivityScenario.launch<TvMainActivity>(intent).use { scenario ->
            val model = model<TvViewModel>(scenario)
            compose.waitForText("Adicionados Recentemente")
            // One very large scroll reaches the end however long the list is.
            scrollable("Adicionados Recentemente").scrollBy(1_000_000f)
            // Waits for at least every game; the equality below then fails if any page was fetched
            // twice or too many games arrived.
            settle { model.allGames.size >= games.size && !model.isLoading }
            assertFalse(model.isLoading)
            assertEquals(ids { true }, model.allGames.map { it.id })

            compose.onNodeWithContentDescription("Buscar").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("er")
            settle { model.searchResults.isNotEmpty() && !model.isSearching }
            // The results list is found by its first result's title.
            scrollable(model.searchResults[0].title).scrollBy(1_000_000f)
            val matches = ids { "er" in it[1].lowercase() }
            settle { model.searchResults.size >= matches.size && !model.isSearching }
            assertFalse(model.isSearching)
            assertEquals(matches, model.searchResults.map { it.id })
        }
    }

    @Test
    fun homeNotificationsBannerAsksForThePermissionOrHidesForLater() {
        // Notifications are off, so Home shows the banner.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val later = context.getString(R.string.maybe_later)
        ActivityScenario.launch<MainActivityNorvinia>(launcher()).use { scenario ->
            compose.waitForText(later)
            compose.onNodeWithText(context.getString(R.string.enable)).assertIsDisplayed().performClick()
            // Enable must request exactly one permission, POST_NOTIFICATIONS.
            scenario.onActivity { assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(it).lastRequestedPermission.requestedPermissions.single()) }
            compose.onNodeWithText(later).assertDoesNotExist()
        }
        // The permission was never granted, so a new launch shows the banner again; this time
        // Maybe later hides it, and the register no longer asks for it.
        ActivityScenario.launch<MainActivityNorvinia>(launcher()).use {
            compose.waitForText(later)
            compose.onNodeWithText(later).assertIsDisplayed().performClick()
            compose.onNodeWithText(later).assertDoesNotExist()
            assertFalse(NotificationMessageRegister.shouldShowMessage(context))
        }
    }
}
