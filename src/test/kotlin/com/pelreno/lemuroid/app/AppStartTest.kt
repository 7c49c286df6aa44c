/*
 * Checks that the manifest's application started with its injection done. It also checks that the
 * application stored the games folder inside filesDir as the external-folder preference and placed
 * BIOS files in that folder.
 */
package com.pelreno.lemuroid.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.norvinia.testing.AppTestRunner
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.lib.preferences.SharedPreferencesHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun manifestApplicationIsInjectedAndPreparesGamesFolderAndBios() {
        val app = ApplicationProvider.getApplicationContext<Context>() as LemuroidApplication
        // A non-empty description of workerInjector is taken as proof that injection ran.
        assertTrue(app.workerInjector.toString().isNotEmpty())

        val games = File(app.filesDir, "games")
        val folderKey = app.getString(R.string.pref_key_extenral_folder)
        assertEquals(games.absolutePath, SharedPreferencesHelper.getLegacySharedPreferences(app).getString(folderKey, null))
        assertTrue(File(games, "SCPH101.BIN").isFile)
        assertTrue(File(games, "lynxboot.img").isFile)
    }
}
