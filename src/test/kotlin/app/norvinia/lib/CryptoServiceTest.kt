/*
 * Checks that a premium download link decrypts only once the app holds a key, and that the key is
 * handed out only after the integrity verdict says the app is recognised. The fetching helper
 * reads CryptoService's private static isFetchingKey by reflection, so the test can wait for each
 * key request to finish.
 */
package app.norvinia.lib

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.norvinia.network.ApiInterface
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.TestBackend
import com.google.android.play.core.integrity.IntegrityManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class CryptoServiceTest {

    /** Lets the main looper and the network run until [done] holds. */
    private fun awaitUntil(done: () -> Boolean) {
        // Polls for at most 15 seconds, idling the main looper between sleeps. On timeout it
        // returns quietly and leaves the outcome to the assertion that follows.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private val fetchingKey = CryptoService::class.java.getDeclaredField("isFetchingKey").apply { isAccessible = true }

    private fun fetching(): Boolean = fetchingKey.getBoolean(null)

    @Test
    fun premiumLinkIsDecryptedOnlyWithTheKeyGivenToARecognisedApp() {
        TestBackend.use()
        val game = ApiInterface.create().getGames(1, "en").execute().body()!!.games.first()

        // The stand-in's verdict is 'not recognised' until the test sets it: the server refuses the key.
        CryptoService.init(ApplicationProvider.getApplicationContext<Context>())
        awaitUntil { !fetching() }
        assertNull(CryptoService.getStoredCryptoKey())
        assertEquals("", CryptoService.decrypt(game.downloadPremiumUrl))
        awaitUntil { !fetching() } // decrypt without a key asked again, and was refused again

        // With a recognised verdict the server hands out a key, stored as 64 characters, and the
        // premium link decrypts to the plain download URL.
        IntegrityManagerFactory.setVerdictForTest("PLAY_RECOGNIZED")
        try {
            CryptoService.checkIntegrityToken()
            awaitUntil { CryptoService.getStoredCryptoKey() != null }
            assertTrue(CryptoService.getStoredCryptoKey()!!.length == 64)
            assertEquals(game.downloadUrl, CryptoService.decrypt(game.downloadPremiumUrl))
        } finally {
            // Restores the verdict and removes the key, so later tests start without one.
            IntegrityManagerFactory.setVerdictForTest(null)
            CryptoService.deleteStoredCryptoKey()
        }
    }
}
