/*
 * Registers one game file twice in the game database from a worker thread. It then checks that the
 * second call updates the first row instead of adding another.
 */
package com.pelreno.lemuroid.app.shared.game

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pelreno.lemuroid.app.LemuroidEngineModule
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import app.norvinia.testing.AppTestRunner

@RunWith(AppTestRunner::class)
class DirectGameInserterTest {
    @Test
    fun installedFileIsFoundAgainByNameAndKeepsItsRowWhenRegisteredTwice() {
        // The game database refuses the main thread; the app registers games from a worker too.
        Executors.newSingleThreadExecutor().submit { registerTwice() }.get()
    }

    private fun registerTwice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = LemuroidEngineModule.retrogradeDb(context)

        DirectGameInserter.insertOrUpdateGame(db, context, "5_Turbo Tortoise Rally.gba", "Turbo")
        val first = db.gameDao().selectByFilename("5_Turbo Tortoise Rally.gba")!!
        // The first call records the system as gba and stores the file as a file-scheme URI.
        assertEquals("gba", first.systemId)
        assertEquals("file", android.net.Uri.parse(first.fileUri).scheme)

        DirectGameInserter.insertOrUpdateGame(db, context, "5_Turbo Tortoise Rally.gba", "Turbo Tortoise Rally")
        val again = db.gameDao().selectByFilename("5_Turbo Tortoise Rally.gba")!!
        // The same file name keeps the same row id, and only the title changes to the second
        // call's.
        assertEquals(first.id, again.id)
        assertEquals("Turbo Tortoise Rally", again.title)
    }
}
