/*
 * Checks three screens, each reached through its own entry: the settings screen with its BIOS
 * list, the TV start that hands over to the TV home, and the remove-ads screen opened from the
 * side menu. Each later activity is launched by hand from the intent Robolectric recorded, read
 * back through waitForStarted after the launching scenario has closed. Every screen is awaited by
 * a text it shows, so each step waits until the app has loaded that content.
 */
package app.norvinia

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.ads.AdsController
import app.norvinia.billing.CheckAdsRemoveV2
import app.norvinia.billing.RemoveAdsActivityV2
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.waitForStarted
import app.norvinia.testing.waitForText
import app.norvinia.tv.TvMainActivity
import com.pelreno.lemuroid.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The settings screen, the TV start and the side menu's remove-ads screen, each through its own entry. */
@RunWith(AppTestRunner::class)
class ScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()


    /**
     * Gives the vertical position of the single node with this text, in root coordinates.
     * fetchSemanticsNode fails when no node or more than one node matches, so each text used here
     * must be unique on screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun settingsShowsGeneralRowsAndBiosScreenListsFilesCopiedAtStartAsDetected() {
        ActivityScenario.launch<SettingsActivity>(Intent(context, SettingsActivity::class.java)).use {
            compose.waitForText(context.getString(R.string.settings_category_general))
            compose.onNodeWithText(context.getString(R.string.settings_title_enable_autosave)).assertExists()
            compose.onNodeWithText(context.getString(R.string.settings_title_display_bios_info)).performClick()

            val notDetected = context.getString(R.string.settings_bios_category_not_detected)
            compose.waitForText(notDetected)
            listOf("SCPH101.BIN", "bios_CD_U.bin", "lynxboot.img").forEach {
                // A file counts as detected when it sits below the detected header and above the
                // not-detected one. For example, a file at y 300 between headers at 120 and 640
                // passes.
                assertTrue("$it listed as detected", top(it) in top(context.getString(R.string.settings_bios_category_detected))..top(notDetected))
            }
        }
    }

    @Test
    @Config(qualifiers = "television")
    fun tvLauncherHandsOverToTvHomeWithRowsOfServerGames() {
        val launch = context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)!!
        // The leanback entry's activity only hands over, so it is closed at once. The
        // TvMainActivity intent it started is launched in its place.
        ActivityScenario.launch<MainActivityNorviniaTV>(launch).close()
        ActivityScenario.launch<TvMainActivity>(compose.waitForStarted(context, TvMainActivity::class.java.name)).use {
            compose.waitForText("Populares")
            compose.waitForText("Adicionados Recentemente")
            compose.waitForText("Pixel Knight Quest")
        }
    }

    @Test
    fun sideMenuOpensRemoveAdsScreenWhoseOfferAndRestoreLeaveTheUserUnpaid() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivityNorvinia>(launch).use {
            compose.waitForText("Pixel Knight Quest")
            compose.waitUntil(30_000) { AppSettings.getUser(context) != null } // the anonymous user the app registers
            compose.onNodeWithContentDescription("menu").performClick()
            compose.onNodeWithText(context.getString(R.string.remove_ads)).performClick()
        }
        ActivityScenario.launch<RemoveAdsActivityV2>(compose.waitForStarted(context, RemoveAdsActivityV2::class.java.name)).use {
            compose.waitForText("$4.99") // the store's yearly offer
            compose.onNodeWithText(context.getString(R.string.annual_plan).uppercase()).assertExists()
            compose.onNodeWithText(context.getString(R.string.subscribe)).performClick() // the user backs out of the store's sheet
            compose.onNodeWithText(context.getString(R.string.restore)).performClick()
            // Each poll idles the main looper so that a posted toast is shown, then compares the
            // latest toast with the no-ads-removed message.
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == context.getString(R.string.no_ads_removed) }
        }
        // After the screen closes, the user is still not premium and ads stay allowed.
        assertTrue(AdsController.CAN_SHOW_ADS.value)
        assertFalse(CheckAdsRemoveV2.userIsPremium)
    }
}
