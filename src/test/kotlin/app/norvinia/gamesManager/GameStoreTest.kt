package app.norvinia.gamesManager

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.norvinia.gamesManager.db.InstalledGameEntity
import app.norvinia.gamesManager.db.NorviniaDatabase
import app.norvinia.gamesManager.model.GameStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameStoreTest {
    private val dao = NorviniaDatabase.getInstance(ApplicationProvider.getApplicationContext<Context>()).installedGameDao()

    @Test
    fun downloadProgressAndInstallAreStoredAndReadBack() = runBlocking {
        dao.insertOrReplace(InstalledGameEntity(id = 7, title = "Star Quest", status = GameStatus.WAITING_DOWNLOAD))
        dao.updateStatusAndProgress(7, GameStatus.DOWNLOADING, 42.5f)
        val downloading = dao.getById(7)!!
        assertEquals(GameStatus.DOWNLOADING, downloading.status)
        assertEquals(42.5f, downloading.progress)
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
}
