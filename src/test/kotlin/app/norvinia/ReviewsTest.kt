/*
 * Drives a game's reviews end to end through the launcher, the game details screen and the backend
 * the test runner starts. Each test launches the launcher activity, marks game 1 as installed and
 * taps its title. Robolectric only records the details activity that this tap starts, so the test
 * reads that intent back with waitForStarted and launches it by hand. The first test signs in,
 * posts a five-star review and removes it, checking the header's average after each step. The
 * second cancels the sign-in that a review asks for and checks that the details stay open.
 */
package app.norvinia

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameManager
import app.norvinia.network.ApiInterface
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.waitForStarted
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.pelreno.lemuroid.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ReviewsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * True while at least one node carries this text. It is used as a polling condition, so it
     * never throws on zero or on several matches.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits up to 30 seconds for the text, then clicks the first node that has both the text and a
     * click action, so a plain label with the same words is skipped. Scrolling first brings a
     * button that sits below the fold into view.
     */
    private fun tap(text: String) {
        compose.waitUntil(30_000) { shown(text) }
        compose.onAllNodes(hasText(text) and hasClickAction())[0].performScrollTo().performClick()
    }

    @Test
    fun signedInUserSeesPostsAndDeletesAReviewOfAnInstalledGame() {
        // Seeds the backend with another player's review of game 1 before anything launches. Its 4
        // is the only rating, which is why the header shows 4.0 below.
        ApiInterface.create().addRate("another-player", 1, "Lovely little castles", 4).execute()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivityNorvinia>(launch).use {
            compose.waitUntil(30_000) { shown("Pixel Knight Quest") }
            // Signed in through the app's login flow, which stores the user the backend returns.
            AppSettings.loginInAppByGoogle(context, GoogleSignIn.getSignedInAccountFromIntent(Intent()).result) {}
            // Loops until the stored user is no longer anonymous. The waitForIdle lets pending
            // composition and main-thread work run before each check.
            compose.waitUntil(30_000) { compose.waitForIdle(); AppSettings.getUser(context)?.isAnonym == false }
            // Installed earlier: added once the store has loaded.
            GameInstallManager.addGame(context, GameManager().apply { id = 1; title = "Pixel Knight Quest"; status = 2 })
            compose.onAllNodesWithText("Pixel Knight Quest")[0].performClick()
        }
        // The scenario above closed after the tap. Robolectric only recorded the details
        // activity's intent, which is fetched here and launched by hand.
        val details = compose.waitForStarted(context, GameActivity::class.java.name)

        ActivityScenario.launch<GameActivity>(details).use {
            // Another player's review, and its stars in the header's rating.
            compose.waitUntil(30_000) { shown("Lovely little castles") && shown("4.0") }

            tap(context.getString(R.string.review_this_game))
            // Stars are the dialog's clickable nodes that are neither the text field nor carry any
            // text, which leaves out the dialog's labelled buttons.
            val star = hasClickAction() and hasAnyAncestor(isDialog()) and !hasSetTextAction() and
                SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
            compose.onAllNodes(star).onLast().performClick() // the dialog's fifth star
            compose.onNode(hasSetTextAction()).performTextInput("Best knight game")
            compose.onNode(hasText(context.getString(R.string.review)) and hasClickAction()).performClick()
            // With the new five-star review, the average becomes (4 + 5) / 2 = 4.5.
            compose.waitUntil(30_000) { shown("Best knight game") && shown("4.5") }

            tap(context.getString(R.string.remove))
            compose.onNode(hasText(context.getString(R.string.yes_text)) and hasClickAction()).performClick()
            // Removing the review leaves only the four-star one, so the header returns to 4.0 and
            // the review button comes back.
            compose.waitUntil(30_000) { !shown("Best knight game") && shown("4.0") }
            compose.waitUntil(30_000) { shown(context.getString(R.string.review_this_game)) }
        }
    }

    @Test
    fun cancellingTheSignInThatAReviewAsksForKeepsTheDetailsOpen() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivityNorvinia>(launch).use {
            compose.waitUntil(30_000) { shown("Pixel Knight Quest") }
            GameInstallManager.addGame(context, GameManager().apply { id = 1; title = "Pixel Knight Quest"; status = 2 })
            compose.onAllNodesWithText("Pixel Knight Quest")[0].performClick()
        }
        val details = compose.waitForStarted(context, GameActivity::class.java.name)

        ActivityScenario.launch<GameActivity>(details).use {
            // Not signed in, so reviewing starts the sign-in, which the user cancels.
            tap(context.getString(R.string.review_this_game))
            // Robolectric does not start the sign-in activity. Its recorded intent is answered
            // with RESULT_CANCELED, and the details activity must not be finishing afterwards.
            it.onActivity { a ->
                val signIn = shadowOf(a).nextStartedActivityForResult
                shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
                assertFalse(a.isFinishing)
            }
            compose.waitUntil(30_000) { shown("Pixel Knight Quest") }
        }
    }
}
