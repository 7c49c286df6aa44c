/*
 * Checks the Room store of installed games and how older preference lists move into it. The first
 * test walks one row through the waiting, downloading, installed, favourite and played states,
 * then deletes it. The second resets the migration flag, feeds the migrator a broken list and then
 * a valid one, and checks that the flag makes it run only once.
 */
package app.norvinia.gamesManager

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.norvinia.gamesManager.db.InstalledGameEntity
import app.norvinia.gamesManager.db.NorviniaDatabase
import app.norvinia.gamesManager.migration.LegacyDataMigrator
import app.norvinia.gamesManager.model.GameStatus
import app.norvinia.util.SharedPreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import app.norvinia.testing.AppTestRunner

@RunWith(AppTestRunner::class)
class GameStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The database is a singleton, but the test runner clears its instance before each test, so
     * each test starts from a new store.
     */
    private val dao = NorviniaDatabase.getInstance(context).installedGameDao()

    @Test
    fun downloadProgressAndInstallAreStoredAndReadBack() = runBlocking {
        dao.insertOrReplace(InstalledGameEntity(id = 7, title = "Star Quest", status = GameStatus.WAITING_DOWNLOAD))
        dao.updateStatusAndProgress(7, GameStatus.DOWNLOADING, 42.5f)
        val downloading = dao.getById(7)!!
        assertEquals(GameStatus.DOWNLOADING, downloading.status)
        assertEquals(42.5f, downloading.progress)
        // Only row 7 exists and it is downloading, so the status query gives [7].
        assertEquals(listOf(7), dao.getByStatuses(listOf(GameStatus.DOWNLOADING, GameStatus.INSTALLING)).map { it.id })

        dao.updateGameFile(7, "7_Star Quest.nes", GameStatus.INSTALLED)
        dao.updateFavorite(7, true)
        dao.markPlayed(7)
        val installed = dao.getById(7)!!
        assertEquals(GameStatus.INSTALLED, installed.status)
        assertEquals("7_Star Quest.nes", installed.gameFileName)
        assertEquals(listOf(7), dao.getFavorites().map { it.id })
        assertEquals(listOf(7), dao.getPlayed().map { it.id })

        dao.deleteById(7)
        assertNull(dao.getById(7))
    }

    @Test
    fun legacyPreferenceListsMoveIntoRoomOnce() = runBlocking {
        // The start moved an empty store; an update from the older version finds its lists and no flag.
        while (!SharedPreferencesManager.getBoolean(context, "room_migration_done")) Thread.sleep(10)
        SharedPreferencesManager.setBoolean(context, "room_migration_done", false)
        // A list that does not parse is left for a later start.
        SharedPreferencesManager.setString(context, "game_list_key", "[{")
        LegacyDataMigrator.migrateIfNeeded(context)
        // A failed parse leaves the flag unset, so the migration is tried again on a later start.
        assertFalse(SharedPreferencesManager.getBoolean(context, "room_migration_done"))
        SharedPreferencesManager.setString(context, "game_list_key",
            """[{"id":21,"title":"Moss","status":2,"gameFileName":"21_Moss.sfc","progress":100.0},{"id":22,"title":"Rally","status":5,"progress":12.0}]""")
        SharedPreferencesManager.setString(context, "game_list_favorites_key", """[{"id":22}]""")
        SharedPreferencesManager.setString(context, "game_list_played_key", """[{"id":21}]""")

        LegacyDataMigrator.migrateIfNeeded(context)

        val moss = dao.getById(21)!!
        // Legacy status 2 is read as INSTALLED, and the file name carries over.
        assertEquals(GameStatus.INSTALLED to "21_Moss.sfc", moss.status to moss.gameFileName)
        assertEquals("My games keeps the legacy order, newest first", listOf(21, 22), dao.getAll().map { it.id })
        assertEquals(listOf(22), dao.getFavorites().map { it.id })
        assertEquals(listOf(21), dao.getPlayed().map { it.id })
        // A successful move removes the old list from preferences.
        assertNull(SharedPreferencesManager.getString(context, "game_list_key"))

        // Done once: a later start leaves the store alone.
        dao.deleteAll()
        SharedPreferencesManager.setString(context, "game_list_key", """[{"id":23}]""")
        // The flag is now set, so game 23 is never inserted.
        LegacyDataMigrator.migrateIfNeeded(context)
        assertNull(dao.getById(23))
    }
}
