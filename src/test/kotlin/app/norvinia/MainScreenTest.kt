/*
 * Launches the main screen the way the launcher does and checks the toolbar buttons, the subtitle
 * and the Home games. It then opens the Categories tab and sends Back. Back must return the pager
 * to its Home page without finishing the activity.
 */
package app.norvinia

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MainScreenTest {
    @get:Rule val compose = createEmptyComposeRule()


    @Test
    fun launcherShowsToolbarTabsAndHomeGamesThenCategoriesTabListsCategories() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivityNorvinia>(launch).use {
            compose.waitForText("Pixel Knight Quest")
            // Each toolbar button is found by its content description.
            listOf("Categories", "My games", "Home", "Favorites", "Search").forEach { compose.onNodeWithContentDescription(it).assertExists() }
            compose.onNodeWithText(context.getString(com.pelreno.lemuroid.R.string.subtitle)).assertExists()

            compose.onNodeWithContentDescription("Categories").performClick()
            compose.waitForText("Puzzle")

            // Back from another tab returns to Home; it closes the app only from Home.
            it.onActivity { a -> @Suppress("DEPRECATION") a.onBackPressed() }
            compose.waitForIdle()
            // Page 2 is the pager's Home page, as the Back comment above says.
            it.onActivity { a -> assertFalse(a.isFinishing); assertEquals(2, MainActivityNorvinia.pagerState.currentPage) }
        }
    }
}
