/*
 * Keeps one process-wide in-memory copy of the games the app knows about, backed by a Room DAO,
 * and exposes it both as Compose snapshot lists and as StateFlows. initialize() must run first. It
 * reads every row, builds the map and lists off the main thread, swaps them in on Main, then lists
 * the games directory and restarts transfers that were in progress. Most write methods change the
 * map and lists synchronously, then call emitFlows or notifyListeners, and finally persist through
 * a fire-and-forget coroutine on the IO scope. The same GameManager instances sit in the map and
 * in every list, so changing a field on one is seen through all of them.
 */
package app.norvinia.gamesManager.repository

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import app.norvinia.download.DownloadWorker
import app.norvinia.download.FetchDownloader
import app.norvinia.gamesManager.db.NorviniaDatabase
import app.norvinia.gamesManager.db.InstalledGameEntity
import app.norvinia.install.GameInstaller
import app.norvinia.lib.CryptoService
import app.norvinia.models.GameManager
import app.norvinia.util.SharedPreferencesManager
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.norvinia.gamesManager.model.GameStatus

/**
 * Singleton central que gerencia TODOS os estados de jogos.
 * Usa Room como persistência e StateFlow pra Compose observar.
 */
class GameRepository private constructor(context: Context) {

    companion object {
        private const val TAG = "GameRepositoryX"

        @Volatile
        private var instance: GameRepository? = null

        /**
         * The context is used only by the call that creates the instance; later calls ignore the
         * argument they pass.
         */
        fun getInstance(context: Context): GameRepository {
            return instance ?: synchronized(this) {
                instance ?: GameRepository(context).also { instance = it }
            }
        }
    }

    /**
     * SupervisorJob keeps one failed DAO write from cancelling the scope, so later writes still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dao = NorviniaDatabase.getInstance(context).installedGameDao()
    /**
     * The application context is kept rather than the caller's, so the long-lived singleton does
     * not hold on to an Activity.
     */
    private val appContext = context.applicationContext

    /**
     * Mapa em memória pra acesso instantâneo sem ir ao banco.
     * Mantido sincronizado com o Room via operações de escrita.
     */
    private val gamesMap = LinkedHashMap<Int, GameManager>()

    /**
     * Momento em que cada jogo foi jogado, por id.
     */
    private val playedAtById = ConcurrentHashMap<Int, Long>()

    /**
     * Listas observáveis pelo Compose (SnapshotState)
     */
    val gameList = mutableStateListOf<GameManager>()
    /**
     * Favorites are added at index 0 by toggleFavorite, so the newest favorite comes first.
     */
    val gameListFavorite = mutableStateListOf<GameManager>()
    /**
     * Most recently played first. Whether a game appears here decides the played flag that
     * toEntity writes to the database.
     */
    val playedGames = mutableStateListOf<GameManager>()

    /**
     * StateFlows com o conteúdo das listas
     */
    private val _games = MutableStateFlow<List<GameManager>>(emptyList())
    /**
     * These flows change only in emitFlows. updateGameStatus and updateGameProgress call
     * notifyListeners alone, so the flows do not emit for them, although the listed objects
     * already carry the new field values.
     */
    val games: StateFlow<List<GameManager>> = _games.asStateFlow()

    private val _favorites = MutableStateFlow<List<GameManager>>(emptyList())
    val favorites: StateFlow<List<GameManager>> = _favorites.asStateFlow()

    private val _played = MutableStateFlow<List<GameManager>>(emptyList())
    val played: StateFlow<List<GameManager>> = _played.asStateFlow()

    /**
     * Listeners de atualização e de remoção de jogos.
     */
    val updateListeners = ArrayList<() -> Unit>()
    /**
     * deleteGame invokes these before the game leaves the map and lists, so a listener can still
     * look it up.
     */
    val deleteGameListeners = ArrayList<(GameManager) -> Unit>()

    /**
     * Inicializa o repository: carrega banco → memória → UI.
     */
    suspend fun initialize() {
        // Runs on the caller's dispatcher; only the swap into the observable collections is moved
        // to Main.
        val entities = dao.getAll()
        // Results are built in fresh collections so the live lists are not touched off the main
        // thread.
        val newGamesMap = LinkedHashMap<Int, GameManager>(entities.size)
        val newGameList = ArrayList<GameManager>(entities.size)
        val newFavList = ArrayList<GameManager>()
        val newPlayedList = ArrayList<GameManager>()

        for (entity in entities) {
            val game = entity.toGameManager()
            newGamesMap[game.id] = game
            newGameList.add(game)
            if (entity.favorite) newFavList.add(game)
            // The played time is kept outside GameManager so that later toEntity writes preserve
            // it instead of stamping the current time.
            if (entity.played) {
                newPlayedList.add(game)
                playedAtById[game.id] = entity.playedAt
            }
        }

        // Atualiza listas na Main thread (Compose exige)
        withContext(Dispatchers.Main) {
            // Each collection is cleared before it is filled, so calling initialize again replaces
            // the contents instead of duplicating entries.
            gamesMap.clear()
            gamesMap.putAll(newGamesMap)
            gameList.clear()
            gameList.addAll(newGameList)
            gameListFavorite.clear()
            gameListFavorite.addAll(newFavList)
            playedGames.clear()
            playedGames.addAll(newPlayedList)
            // emitFlows also calls notifyListeners, so plain listeners hear about the load as
            // well.
            emitFlows()
        }

        // Lista os arquivos do disco
        listGamesInstalled(newGamesMap)

        // Resume downloads/instalações ativas
        resumeActiveTransfers()
    }

    // region Disk listing

    private fun listGamesInstalled(games: Map<Int, GameManager>) {
        val diskErrorKey = "dialog_alert_disks_showed_key"
        SharedPreferencesManager.getBoolean(appContext, diskErrorKey)
        // The same filesDir/games/ directory is used by the resume, cleanup and delete paths.
        val gamesDir = appContext.filesDir.absolutePath + "/games/"
        Utils.showFilesInDir(gamesDir)
    }

    /**
     * Reseta os jogos multi-disco (.m3u) com erro e baixa novamente.
     */
    private fun redownloadMultiDiscGames() {
        // Waits 2000 ms, then picks .m3u games marked ERROR_DOWNLOAD. Each one has its file name
        // and progress reset in memory and in the DB before download is started again with a no-op
        // callback.
        scope.launch {
            delay(2000L)
            val multiDiscGames = gamesMap.values.filter {
                it.gameFileName.endsWith(".m3u") && it.status == GameStatus.ERROR_DOWNLOAD
            }
            for (game in multiDiscGames) {
                game.status = GameStatus.WAITING_DOWNLOAD
                game.gameFileName = ""
                game.progress = 0f
                dao.updateStatus(game.id, GameStatus.WAITING_DOWNLOAD)
                dao.updateGameFile(game.id, "", 0)
                withContext(Dispatchers.Main) { notifyListeners() }
                game.download(appContext) { _ -> }
            }
        }
    }

    /**
     * Remove do diretório de jogos os arquivos que não pertencem a nenhum jogo (exceto BIOS).
     */
    private fun cleanOrphanFiles(games: Map<Int, GameManager>) {
        // Matched by exact top-level name: the bios entry and these BIOS images survive even
        // though no game references them.
        val protectedFiles = setOf(
            "bios", "SCPH101.BIN", "SCPH7001.BIN", "SCPH-5501.BIN", "bios_CD_E.bin",
            "bios_CD_J.bin", "bios_CD_U.bin", "lynxboot.img",
        )
        val gamesDir = File(appContext.filesDir.absolutePath + "/games/")
        if (!gamesDir.exists()) return

        // Every name a game points at is collected. For example, a zipFileNameAbsolutPath of
        // ".../games/abc.zip" contributes "abc.zip".
        val knownFiles = LinkedHashSet<String>()
        for (game in games.values) {
            if (game.gameFileName.isNotEmpty()) knownFiles.add(game.gameFileName)
            if (game.zipFileName.isNotEmpty()) knownFiles.add(game.zipFileName)
            if (game.zipFileNameAbsolutPath.isNotEmpty()) {
                val zipName = game.zipFileNameAbsolutPath.substringAfterLast("/")
                if (zipName.isNotEmpty()) knownFiles.add(zipName)
            }
        }

        // listFiles returns null when the directory cannot be read, and the cleanup then stops.
        val files = gamesDir.listFiles() ?: return
        var removed = 0
        for (file in files) {
            val name = file.name
            // Anything not protected or known is removed, and directories are removed with their
            // contents. The size logged is in whole KB by integer division, so 1536 bytes shows as
            // 1KB.
            if (name !in protectedFiles && name !in knownFiles) {
                Log.d(TAG, "Removendo arquivo órfão: $name (${file.length() / 1024}KB)")
                if (file.isDirectory) file.deleteRecursively() else file.delete()
                removed++
            }
        }
        if (removed > 0) {
            Log.d(TAG, "Limpeza concluída: $removed arquivo(s) órfão(s) removido(s)")
        }
    }

    // endregion

    // region Download resume

    private suspend fun resumeActiveTransfers() {
        // Status 5 = baixando, 6 = instalando, 1 = baixado (aguardando instalação)
        val activeEntities = dao.getByStatuses(listOf(5, 6, 1))
        // Worker downloads are gathered here, keyed by gDownloadId, with titles in one map and
        // game ids in the other, and passed to DownloadWorker in a single call at the end.
        val freeDownloads = mutableMapOf<Long, String>()
        val identifiers = mutableMapOf<Long, Int>()

        val gamesDir = appContext.filesDir.absolutePath + "/games/"

        for (entity in activeEntities) {
            // Usa o GameManager do gamesMap, não a entity do Room
            val game = gamesMap[entity.id] ?: continue
            when (game.status) {
                GameStatus.DOWNLOADING -> { // Downloading
                    // A gDownloadId of zero or less is treated as a premium transfer. Its URL is
                    // decrypted from downloadUrlPremium and its file name is the last segment of
                    // the absolute zip path. It is resumed through FetchDownloader on Main only
                    // when both are non-empty, and the callback stores the new id in downloadId.
                    if (game.gDownloadId <= 0) {
                        Log.d(TAG, "Resuming premium download for: ${game.title}")
                        val file = game.zipFileNameAbsolutPath.split("/").last()
                        val url = CryptoService.decrypt(game.downloadUrlPremium)
                        if (url.isNotEmpty() && file.isNotEmpty()) {
                            withContext(Dispatchers.Main) {
                                FetchDownloader.resumeOrDownload(url, file) { _, id ->
                                    game.downloadId = id
                                }
                            }
                        }
                    } else {
                        freeDownloads[game.gDownloadId] = game.title
                        identifiers[game.gDownloadId] = game.id
                    }
                }
                // If the zip is still in the games directory, a GameInstaller is constructed for
                // the game. Otherwise the game is marked ERROR_DOWNLOAD in memory and in the DB.
                GameStatus.DOWNLOADED, GameStatus.INSTALLING -> { // Baixado ou instalando
                    val zipFile = File(gamesDir, game.zipFileName)
                    if (zipFile.exists()) {
                        Log.d(TAG, "Resuming installation for: ${game.title}")
                        GameInstaller(appContext, game)
                    } else {
                        Log.w(TAG, "Zip not found for ${game.title}, marking as error")
                        game.status = GameStatus.ERROR_DOWNLOAD
                        scope.launch { dao.updateStatus(game.id, GameStatus.ERROR_DOWNLOAD) }
                    }
                }
            }
        }

        // DownloadWorker is called only when at least one worker download was found.
        if (freeDownloads.isNotEmpty()) {
            DownloadWorker.checkAndResumeDownload(appContext, freeDownloads, identifiers)
        }
    }

    // endregion

    // region CRUD operations

    fun addGame(game: GameManager) {
        // A new game goes to the top of gameList. insertOrReplace overwrites any existing row with
        // the same id.
        gamesMap[game.id] = game
        gameList.add(0, game)
        emitFlows()
        scope.launch { dao.insertOrReplace(game.toEntity()) }
    }

    /**
     * The order is: cancel the worker, notify delete listeners and drop the game from memory,
     * delete its files, show a toast, publish the lists, and finally delete the row.
     */
    fun deleteGame(context: Context, game: GameManager) {
        // The work is cancelled before its files are deleted, also while it waits to start.
        if (game.status == GameStatus.DOWNLOADING || game.status == GameStatus.WAITING_DOWNLOAD) {
            DownloadWorker.cancelDownload(context, game.id)
        }

        // Exceptions from listeners or list removal are swallowed, so file and row deletion still
        // happen.
        try {
            deleteGameListeners.forEach { it.invoke(game) }
            gamesMap.remove(game.id)
            gameList.removeAll { it.id == game.id }
            gameListFavorite.removeAll { it.id == game.id }
            playedGames.removeAll { it.id == game.id }
        } catch (_: Exception) {
        }

        // Remove arquivos do disco
        val gamesDir = context.filesDir.absolutePath + "/games/"
        val gameFile = File(gamesDir, game.gameFileName)
        if (gameFile.exists()) gameFile.delete()

        // Remove arquivos auxiliares (disc files)
        val baseName = game.gameFileName.split("_").first()
        val diskFiles = File(appContext.filesDir.absolutePath + "/games/")
            .listFiles()?.filter { it.name.startsWith("${baseName}_") } ?: emptyList()
        diskFiles.forEach { it.delete() }

        // Remove zip
        if (game.zipFileName.isNotEmpty()) {
            val zipFile = File(gamesDir, game.zipFileName)
            if (zipFile.exists()) zipFile.delete()
        }

        Toast.makeText(
            context,
            game.title + " " + context.getString(R.string.deleted_game),
            Toast.LENGTH_LONG,
        ).show()

        // Publishing after removal lets the flows drop the deleted game.
        emitFlows()
        scope.launch { dao.deleteById(game.id) }
    }

    /**
     * Clears memory, then empties the whole icons and games directories, then deletes every row.
     */
    fun removeAll(context: Context) {
        gamesMap.clear()
        gameList.clear()
        gameListFavorite.clear()
        playedGames.clear()
        emitFlows()
        Utils.deleteAllFiles(context.filesDir.absolutePath + "/icons/")
        Utils.deleteAllFiles(context.filesDir.absolutePath + "/games/")
        scope.launch { dao.deleteAll() }
    }

    /**
     * Flips the flag on the instance from the map, not on the argument, so every list sees the
     * change. Unknown ids return with no toast.
     */
    fun toggleFavorite(context: Context, game: GameManager) {
        val existing = gamesMap[game.id] ?: return
        existing.favorite = !existing.favorite

        if (existing.favorite) {
            gameListFavorite.add(0, existing)
            Toast.makeText(
                context,
                game.title + " " + context.getString(R.string.added_to_favorites),
                Toast.LENGTH_SHORT,
            ).show()
        } else {
            // Removes every entry with this id, so no stale copy stays in favorites.
            gameListFavorite.removeAll { it.id == game.id }
            Toast.makeText(
                context,
                game.title + " " + context.getString(R.string.removed_from_favorites),
                Toast.LENGTH_SHORT,
            ).show()
        }
        emitFlows()
        scope.launch { dao.updateFavorite(game.id, existing.favorite) }
    }

    /**
     * Removing before inserting at 0 moves an already-played game to the front without duplicating
     * it. If the id is not in the map, the passed object is used.
     */
    fun addPlayedGame(game: GameManager) {
        playedGames.removeAll { it.id == game.id }
        val existing = gamesMap[game.id] ?: game
        playedGames.add(0, existing)
        playedAtById[game.id] = System.currentTimeMillis()
        emitFlows()
        scope.launch { dao.markPlayed(game.id) }
    }

    // endregion

    // region Status / Progress

    fun updateGameStatus(gameId: Int, status: Int) {
        // Unknown ids are ignored. Only listeners are told, not the flows.
        val game = gamesMap[gameId] ?: return
        game.status = status
        notifyListeners()
        scope.launch { dao.updateStatus(gameId, status) }
    }

    /**
     * Progress forces DOWNLOADING unless the game is INSTALLING. For example, from
     * WAITING_DOWNLOAD a call with 0.3 sets DOWNLOADING and writes the status once; later calls
     * see DOWNLOADING and write nothing. Progress itself reaches the DB only through a full
     * persistGame.
     */
    fun updateGameProgress(gameId: Int, progress: Float) {
        val game = gamesMap[gameId] ?: return
        val dirty = game.status != GameStatus.DOWNLOADING
        if (game.status != GameStatus.INSTALLING) game.status = GameStatus.DOWNLOADING
        game.progress = progress
        notifyListeners()
        if (dirty) scope.launch { dao.updateStatus(gameId, game.status) }
    }

    /**
     * Listeners are not notified here. The file name is written together with the game's current
     * status.
     */
    fun updateGameFile(gameId: Int, gameFileName: String) {
        val game = gamesMap[gameId] ?: return
        game.gameFileName = gameFileName
        scope.launch { dao.updateGameFile(gameId, gameFileName, game.status) }
    }

    /**
     * Stores the worker download id and identifier both in memory and in the DB.
     */
    fun updateDownloadInfo(gameId: Int, downloadId: Long, identifier: String) {
        val game = gamesMap[gameId] ?: return
        game.gDownloadId = downloadId
        game.indetifier = identifier
        notifyListeners()
        scope.launch { dao.updateDownloadInfo(gameId, downloadId, identifier) }
    }

    /**
     * Uses emitFlows, so the lists are republished as well as listeners told.
     */
    fun setGameInstalled(gameId: Int) {
        val game = gamesMap[gameId] ?: return
        game.status = GameStatus.INSTALLED
        emitFlows()
        scope.launch { dao.updateStatus(gameId, GameStatus.INSTALLED) }
    }

    // endregion

    // region Queries

    fun getGameById(id: Int): GameManager? = gamesMap[id]

    /**
     * Linear scan of gameList, which is newest first. Returns -1 when the id is absent.
     */
    fun getGameIndex(id: Int): Int {
        gameList.forEachIndexed { index, g -> if (g.id == id) return index }
        return -1
    }

    fun getGameIndex(game: GameManager): Int = getGameIndex(game.id)

    fun isGameListed(id: Int): Boolean = gamesMap.containsKey(id)

    fun gameHasInstalled(id: Int): Boolean = gamesMap[id]?.status == GameStatus.INSTALLED

    /**
     * Returns -1 for an id that is not listed.
     */
    fun getGameStatus(id: Int): Int = gamesMap[id]?.status ?: -1

    // endregion

    // region Download / Install orchestration

    fun onGameDownloadStarted(gameId: Int, downloadId: Long) {
        val game = gamesMap[gameId] ?: return
        game.status = GameStatus.DOWNLOADING
        game.gDownloadId = downloadId
        // The identifier has the shape "<millis>-<downloadId>-<8 random chars>", for example
        // "…-42-k3b9zq1a".
        game.indetifier = "${System.currentTimeMillis()}-$downloadId-${randomString()}"
        notifyListeners()
        // Writes the whole row, so status, gDownloadId and identifier are saved together.
        persistGame(game)
    }

    fun onDownloadProgress(gameId: Int, progress: Float) {
        // Download progress follows the same status rules as updateGameProgress.
        updateGameProgress(gameId, progress)
    }

    /**
     * Sets DOWNLOADED and resets progress to 0, constructs a GameInstaller, notifies before and
     * after it, then saves the full row.
     */
    fun onDownloadComplete(context: Context, gameId: Int) {
        Log.d(TAG, "Download complete: $gameId")
        val game = gamesMap[gameId] ?: return
        game.status = GameStatus.DOWNLOADED
        game.progress = 0f
        notifyListeners()
        GameInstaller(context, game)
        notifyListeners()
        persistGame(game)
    }

    fun onDownloadError(context: Context, gameId: Int, errorMessage: String) {
        val game = gamesMap[gameId] ?: return
        // With a freeDownloader the download is restarted and the status stays as it was; the
        // toast appears from the restart callback. Without one, the game becomes ERROR_DOWNLOAD
        // and the message is shown.
        if (game.freeDownloader != null) {
            game.freeDownloader?.restart { _, _ ->
                Toast.makeText(
                    context,
                    game.title + " " + context.getText(R.string.error_download_game),
                    Toast.LENGTH_LONG,
                ).show()
            }
        } else {
            game.status = GameStatus.ERROR_DOWNLOAD
            scope.launch { dao.updateStatus(game.id, GameStatus.ERROR_DOWNLOAD) }
            Toast.makeText(
                context,
                context.getString(R.string.error_download) + " " + errorMessage,
                Toast.LENGTH_LONG,
            ).show()
        }
        notifyListeners()
    }

    // endregion

    // region Persistence helpers

    fun persistGame(game: GameManager) {
        // insertOrReplace writes the whole row from the current in-memory fields.
        scope.launch { dao.insertOrReplace(game.toEntity()) }
    }

    fun persistAll() {
        // The snapshot is taken on Main, the thread the write methods use, and then saved in one
        // batch on IO.
        scope.launch(Dispatchers.Main) {
            val entities = gamesMap.values.map { it.toEntity() }
            withContext(Dispatchers.IO) { dao.insertOrReplaceAll(entities) }
        }
    }

    // endregion

    // region Listeners

    fun notifyListeners() {
        // Listeners run synchronously on the calling thread.
        updateListeners.forEach { it.invoke() }
    }

    // endregion

    // region Helpers

    private fun emitFlows() {
        // toList copies are published, so a flow value does not change under collectors when the
        // snapshot lists are later changed.
        _games.value = gameList.toList()
        _favorites.value = gameListFavorite.toList()
        _played.value = playedGames.toList()
        notifyListeners()
    }

    /**
     * Eight characters drawn from a–z and 1–9; the character set has no 0.
     */
    private fun randomString(): String =
        (1..8).map { "abcdefghijklmnopqrstuvwxyz123456789".random() }.joinToString("")

    // endregion

    // region Entity mapping

    private fun InstalledGameEntity.toGameManager(): GameManager {
        // played and playedAt are not copied here. They live in playedGames and playedAtById,
        // which initialize fills.
        val game = GameManager()
        game.id = this.id
        game.downloadId = this.downloadId
        game.gDownloadId = this.gDownloadId
        game.title = this.title
        game.zipFileName = this.zipFileName
        game.zipFileNameAbsolutPath = this.zipFileNameAbsolutPath
        game.gameFileName = this.gameFileName
        game.logo = this.logo
        game.gameLang = this.gameLang
        game.downloadUrl = this.downloadUrl
        game.downloadUrlPremium = this.downloadUrlPremium
        game.size = this.size
        game.iconPath = this.iconPath
        game.indetifier = this.identifier
        game.status = this.status
        game.progress = this.progress
        game.favorite = this.favorite
        return game
    }

    /**
     * played comes from membership in playedGames. playedAt comes from playedAtById, falls back to
     * the current time when no time is stored, and is 0 for games that were not played.
     */
    private fun GameManager.toEntity(): InstalledGameEntity {
        return InstalledGameEntity(
            id = id,
            downloadId = downloadId,
            gDownloadId = gDownloadId,
            title = title,
            zipFileName = zipFileName,
            zipFileNameAbsolutPath = zipFileNameAbsolutPath,
            downloadUrlPremium = downloadUrlPremium,
            gameFileName = gameFileName,
            logo = logo,
            gameLang = gameLang,
            downloadUrl = downloadUrl,
            size = size,
            iconPath = iconPath,
            identifier = indetifier,
            status = status,
            progress = progress,
            favorite = favorite,
            played = this@GameRepository.playedGames.any { it.id == id },
            playedAt = if (this@GameRepository.playedGames.any { it.id == id }) playedAtById[id] ?: System.currentTimeMillis() else 0L,
        )
    }

    // endregion
}
