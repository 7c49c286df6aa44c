package app.norvinia

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.ads.AdsController
import app.norvinia.billing.CheckAdsRemoveV2
import app.norvinia.billing.RemoveAdsActivityV2
import app.norvinia.download.FetchDownloader
import app.norvinia.install.GameInstallManager
import app.norvinia.lib.CryptoService
import app.norvinia.models.GameManager
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.closeAd
import app.norvinia.testing.goOnline
import app.norvinia.testing.waitForStarted
import app.norvinia.testing.waitForText
import app.norvinia.testing.waitWhileAppRuns
import app.norvinia.util.SharedPreferencesManager
import com.android.billingclient.api.BillingClient
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.mobile.feature.game.GameActivity as GameScreen
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What the app does behind the Play services stand-ins: restoring a purchase and its premium download, and the review prompt. */
@RunWith(AppTestRunner::class)
class PlayServicesTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val launch get() = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    private fun until(done: () -> Boolean) = compose.waitWhileAppRuns(done = done)

    private fun tap(text: String) {
        until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text)[0].performClick()
    }

    @Test
    fun restoringAPurchaseRemovesAdsAndSavingAGameFetchesItsPremiumLink() {
        goOnline(context)
        BillingClient.setPurchaseForTest("remover_ad_ano") // bought on this account before
        IntegrityManagerFactory.setVerdictForTest("PLAY_RECOGNIZED") // the app as installed from the store
        try {
            // The key fetch the app's start makes, now with the recognised verdict (a fetch left by an earlier start
            // in this JVM never answers: see CryptoServiceTest).
            CryptoService::class.java.getDeclaredField("isFetchingKey").apply { isAccessible = true }.setBoolean(null, false)
            CryptoService.init(context)
            ActivityScenario.launch<MainActivityNorvinia>(launch).use {
                until { CryptoService.getStoredCryptoKey() != null && AppSettings.getUser(context) != null }
                compose.onNodeWithContentDescription("menu").performClick()
                tap(context.getString(R.string.remove_ads))
            }
            val removeAds = compose.waitForStarted(context, RemoveAdsActivityV2::class.java.name)
            ActivityScenario.launch<RemoveAdsActivityV2>(removeAds).use {
                tap(context.getString(R.string.restore))
                until { ShadowToast.getTextOfLatestToast() == context.getString(R.string.ads_removed_toast) }
            }
            assertFalse(AdsController.CAN_SHOW_ADS.value)

            ActivityScenario.launch<MainActivityNorvinia>(launch).use { tap("Pixel Knight Quest") }
            val details = compose.waitForStarted(context, GameActivity::class.java.name)
            ActivityScenario.launch<GameActivity>(details).use {
                tap(context.getString(R.string.save_game))
                until { GameInstallManager.gameHasInstalled(1) }
            }
            val game = GameInstallManager.getGameById(1)!!
            var download: Download? = null
            FetchDownloader.getDownload(game.downloadId) { download = it }
            until { download != null }
            assertEquals(Status.COMPLETED, download!!.status)
            assertEquals(CryptoService.decrypt(game.downloadUrlPremium), download!!.url)
        } finally {
            // The next test is a new start: unpaid, unrecognised, ads on.
            BillingClient.setPurchaseForTest(null)
            IntegrityManagerFactory.setVerdictForTest(null)
            CryptoService.deleteStoredCryptoKey()
            AdsController.setCanShowAds(true)
            CheckAdsRemoveV2.userIsPremium = false
            AppListeners.jumpToMyGames = false
        }
    }

    @Test
    fun afterPlayingOverTwoMinutesTheMainScreenAsksForAReviewAndRateNowCompletesIt() {
        ActivityScenario.launch<MainActivityNorvinia>(launch).use {
            compose.waitForText("Pixel Knight Quest")
            // Installed and played earlier: on the next start its card leads the Home tab's last-played row.
            val played = GameManager().apply { id = 2; title = "Lunar Courier"; status = 2; gameFileName = "2_Lunar Courier.gba" }
            GameInstallManager.addGame(context, played)
            GameInstallManager.addPlayedGame(context, played)
        }
        ActivityScenario.launch<MainActivityNorvinia>(launch).use { main ->
            val card = hasContentDescription("Lunar Courier") and hasClickAction() and
                hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
            until { compose.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(card)[0].performClick()
            // The first play shows the social networks notice; its OK opens the game, after the interstitial.
            val ok = hasText(context.getString(R.string.ok)) and hasClickAction() and hasAnyAncestor(isDialog())
            until { compose.onAllNodes(ok).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(ok).performClick()
            main.onActivity { closeAd(it.window.decorView) }
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                generateSequence { shadowOf(context).nextStartedActivity }.any { it.component?.className == GameScreen::class.java.name }
            }

            // The game screen covers the main screen for three minutes of play (the game was opened that long ago),
            // then the user comes back.
            main.moveToState(Lifecycle.State.CREATED)
            AppSettings.timeWhenOpenGame -= Duration.ofMinutes(3).toMillis()
            main.moveToState(Lifecycle.State.RESUMED)
            // "Rate the app" also names the side menu's entry: the prompt is the one with its message.
            until { compose.onAllNodesWithText(context.getString(R.string.app_review_message)).fetchSemanticsNodes().isNotEmpty() }
            tap(context.getString(R.string.app_review_yes))
            until { SharedPreferencesManager.getBoolean(context, "HAS_REVIEWED") }
        }
    }
}
