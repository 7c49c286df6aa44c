package app.norvinia.install

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.norvinia.gamesManager.migration.LegacyDataMigrator
import app.norvinia.gamesManager.repository.GameRepository
import app.norvinia.models.GameManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Static front of [GameRepository] (Room), the one store of the installed, favourite and played
 * games: the lists, listeners and download callbacks all live there. [initialize] must run once
 * at start-up, before the other members are used.
 */
class GameInstallManager {
    companion object {
        private lateinit var appContext: Context
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        private val repository: GameRepository
            get() = GameRepository.getInstance(appContext)

        val gameList: SnapshotStateList<GameManager> get() = repository.gameList
        val gameListFavorite: SnapshotStateList<GameManager> get() = repository.gameListFavorite
        val playedGames: SnapshotStateList<GameManager> get() = repository.playedGames

        /**
         * Moves the legacy preference lists into Room once, then loads the games and resumes
         * unfinished downloads and installs.
         */
        fun initialize(context: Context) {
            appContext = context.applicationContext
            scope.launch {
                LegacyDataMigrator.migrateIfNeeded(appContext)
                repository.initialize()
            }
        }

        @JvmName("gameListState")
        fun getGameList(): SnapshotStateList<GameManager> = repository.gameList

        fun getGameListUpdateListeners(): ArrayList<() -> Unit> = repository.updateListeners

        fun getDeleteGameListeners(): ArrayList<(GameManager) -> Unit> = repository.deleteGameListeners

        fun addGame(context: Context, game: GameManager) = repository.addGame(game)

        fun deleteGame(context: Context, game: GameManager) = repository.deleteGame(context, game)

        fun favoriteGame(context: Context, game: GameManager) = repository.toggleFavorite(context, game)

        fun addPlayedGame(context: Context, game: GameManager) = repository.addPlayedGame(game)

        fun persistGame(game: GameManager) = repository.persistGame(game)

        /**
         * Tells the list listeners that games changed in place; progress ticks land here, so
         * nothing is written to the database.
         */
        fun updateList(context: Context) = repository.notifyListeners()

        fun getGameById(id: Int): GameManager? = repository.getGameById(id)

        fun getGameIndex(game: GameManager): Int = repository.getGameIndex(game)

        fun isGameListed(id: Int): Boolean = repository.isGameListed(id)

        fun gameHasInstalled(id: Int): Boolean = repository.gameHasInstalled(id)

        fun getGameStatus(id: Int): Int = repository.getGameStatus(id)

        fun onGameDownloadStarted(context: Context, gameId: Int, downloadId: Long) =
            repository.onGameDownloadStarted(gameId, downloadId)

        fun onDownloadProgress(context: Context, gameId: Int, progress: Float) =
            repository.onDownloadProgress(gameId, progress)

        fun onDownloadComplete(context: Context, gameId: Int) =
            repository.onDownloadComplete(context, gameId)

        fun onDownloadError(context: Context, gameId: Int, errorMessage: String) =
            repository.onDownloadError(context, gameId, errorMessage)
    }
}
