package app.norvinia

import app.norvinia.models.GameManager

import com.pelreno.lemuroid.app.shared.GameInteractor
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
     * no row matches.
     */
    suspend fun openGame(gameManager: GameManager) {
        val games = withContext(Dispatchers.IO) {
            retrogradeDatabase.get().gameDao().selectByFilename(gameManager.gameFileName)
        }

        games?.let {
            gameInteractor.onGamePlay(it)
        }
    }
}
