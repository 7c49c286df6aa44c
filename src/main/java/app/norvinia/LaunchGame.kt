package app.norvinia

import android.content.Context
import app.norvinia.models.GameManager
import app.norvinia.util.Utils

import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.app.shared.game.DirectGameInserter
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase

import dagger.Lazy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchGame (
    val retrogradeDatabase: Lazy<RetrogradeDatabase>,
    val gameInteractor: GameInteractor
) {
    /**
     * Looks up the game by file name on IO, then plays it in the caller's context; does nothing if
     * no file or row is found. As on the phone, an empty file name is looked up among the installed
     * files, and a file not yet in the game database is registered first.
     */
    suspend fun openGame(context: Context, gameManager: GameManager) {
        val fileName = gameManager.gameFileName.ifEmpty { Utils.fixGameNameFileEmpty(context, gameManager) ?: return }
        val games = withContext(Dispatchers.IO) {
            retrogradeDatabase.get().gameDao().selectByFilename(fileName) ?: run {
                DirectGameInserter.insertOrUpdateGame(retrogradeDatabase.get(), context, fileName, gameManager.title)
                retrogradeDatabase.get().gameDao().selectByFilename(fileName)
            }
        }

        games?.let {
            gameInteractor.onGamePlay(it)
        }
    }
}
