/*
 * Listens for four app-defined download broadcasts (started, progress, complete, error), each
 * keyed by a game id extra, and copies them into the GameRepository singleton before handing them
 * to optional callbacks. The companion registers and unregisters a receiver instance. onReceive
 * checks the intent, branches on the action, and calls one of three private helpers. Each helper
 * looks up the game, sets its status, progress and download info, saves through the repository and
 * notifies listeners. The same instance passed to register must later be passed to unregister.
 */
package app.norvinia.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import app.norvinia.gamesManager.repository.GameRepository
import app.norvinia.gamesManager.model.GameStatus

/**
 * Each callback is optional and a null one is skipped; the repository is still updated for that
 * broadcast.
 */
class DownloadBroadcastReceiver(
        private val onDownloadStarted: ((Int, Long) -> Unit)? = null,
        private val onDownloadProgress: ((Int, Float) -> Unit)? = null,
        private val onDownloadComplete: ((Int) -> Unit)? = null,
        private val onDownloadError: ((Int, String) -> Unit)? = null
) : BroadcastReceiver() {

    companion object {
        fun register(context: Context, receiver: DownloadBroadcastReceiver) {
            Log.d("DownloadBroadcastRcv", "Registrando DownloadBroadcastReceiver")
            val filter =
                    IntentFilter().apply {
                        // The when branches in onReceive repeat these literals, so an action
                        // string must change in both places together.
                        addAction("com.pelreno.lemuroid.DOWNLOAD_STARTED")
                        addAction("com.pelreno.lemuroid.DOWNLOAD_PROGRESS")
                        addAction("com.pelreno.lemuroid.DOWNLOAD_COMPLETE")
                        addAction("com.pelreno.lemuroid.DOWNLOAD_ERROR")
                    }
            // A partir do Android 13 registra como não exportado
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Not exported means other apps cannot deliver these actions to this receiver; the
                // two-argument call below is used on older versions, which lack that flag.
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
            Log.d(
                    "DownloadBroadcastRcv",
                    "DownloadBroadcastReceiver registrado com sucesso. Filtros: ${filter.countActions()} actions"
            )
        }

        fun unregister(context: Context, receiver: DownloadBroadcastReceiver) {
            try {
                // unregisterReceiver throws for a receiver that is not registered, so a repeated
                // or unmatched unregister is logged and ignored.
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                Log.w("DownloadBroadcastRcv", "Erro ao desregistrar receiver", e)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("DownloadBroadcastRcv", "onReceive chamado: action=${intent?.action}")
        if (context == null || intent == null) return

        // -1 is the default when the extra is absent, so a broadcast without a game id is dropped
        // before any repository update or callback.
        val gameId = intent.getIntExtra("extra_game_id", -1)
        if (gameId == -1) {
            Log.w("DownloadBroadcastRcv", "gameId inválido no broadcast")
            return
        }
        Log.d(
                "DownloadBroadcastRcv",
                "Processando broadcast: action=${intent.action}, gameId=$gameId"
        )

        when (intent.action) {
            "com.pelreno.lemuroid.DOWNLOAD_STARTED" -> {
                // 0L is the default for a missing id; the helpers treat 0L as no download id and
                // leave the stored download info unchanged.
                val downloadId = intent.getLongExtra("extra_download_id", 0L)
                Log.d(
                        "DownloadBroadcastRcv",
                        "Download iniciado: gameId=$gameId, downloadId=$downloadId"
                )
                // The repository is updated before the callback runs, so a callback that reads the
                // repository sees the new status.
                updateGameManagerStarted(context, gameId, downloadId)
                onDownloadStarted?.invoke(gameId, downloadId)
            }
            "com.pelreno.lemuroid.DOWNLOAD_PROGRESS" -> {
                val progress = intent.getFloatExtra("extra_progress", 0f)
                val downloadId = intent.getLongExtra("extra_download_id", 0L)
                Log.d(
                        "DownloadBroadcastRcv",
                        "Progresso recebido: gameId=$gameId, progress=$progress%, downloadId=$downloadId"
                )
                updateGameManagerProgress(context, gameId, progress, downloadId)
                // Chama callback se fornecido
                Log.d("DownloadBroadcastRcv", "Invocando callback onDownloadProgress")
                onDownloadProgress?.invoke(gameId, progress)
            }
            "com.pelreno.lemuroid.DOWNLOAD_COMPLETE" -> {
                Log.d("DownloadBroadcastRcv", "Download completo: gameId=$gameId")
                // Stores status 1 with progress 100f; passing null as downloadId skips the
                // download-info block in updateGameManagerStatus.
                updateGameManagerStatus(context, gameId, 1, 100f, null)
                onDownloadComplete?.invoke(gameId)
            }
            "com.pelreno.lemuroid.DOWNLOAD_ERROR" -> {
                // A missing message falls back to this fixed text for both the log and the
                // callback.
                val errorMessage =
                        intent.getStringExtra("extra_error_message")
                                ?: "Erro desconhecido"
                Log.e("DownloadBroadcastRcv", "Erro no download: gameId=$gameId, erro=$errorMessage")
                // Stores status 3 and resets progress to 0f.
                updateGameManagerStatus(context, gameId, 3, 0f, null)
                onDownloadError?.invoke(gameId, errorMessage)
            }
        }
    }

    /** Atualiza o status do GameManager no repositório. */
    private fun updateGameManagerStatus(
            context: Context,
            gameId: Int,
            status: Int,
            progress: Float,
            downloadId: Long?
    ) {
        val repository = GameRepository.getInstance(context)
        // An unknown id returns without saving or notifying.
        val game = repository.getGameById(gameId) ?: return

        game.status = status
        game.progress = progress
        downloadId?.let {
            if (it != 0L) {
                game.gDownloadId = it
                val uniqueLong = System.currentTimeMillis()
                // With downloadId 42 this yields "<current millis>-42-<randomString()>".
                game.indetifier = "$uniqueLong-$it-${game.randomString()}"
                repository.updateDownloadInfo(gameId, game.gDownloadId, game.indetifier)
            }
        }

        // Only the status is saved here; progress is set on the game object returned by
        // getGameById.
        repository.updateGameStatus(gameId, status)
        repository.notifyListeners()
    }

    /**
     * Atualiza o GameManager quando o download começa. Captura o downloadId e cria o
     * identificador do download.
     */
    private fun updateGameManagerStarted(context: Context, gameId: Int, downloadId: Long) {
        val repository = GameRepository.getInstance(context)
        val game = repository.getGameById(gameId) ?: return

        // Não sobrescreve o status 6; nos demais casos define o status 5
        if (game.status != GameStatus.INSTALLING) {
            game.status = GameStatus.DOWNLOADING
        }

        if (downloadId != 0L) {
            game.gDownloadId = downloadId
            // An existing identifier is kept, so a repeated started broadcast replaces gDownloadId
            // but not the identifier.
            if (game.indetifier.isEmpty()) {
                game.indetifier = "${System.currentTimeMillis()}-$downloadId-${game.randomString()}"
            }
            repository.updateDownloadInfo(gameId, game.gDownloadId, game.indetifier)
        }

        // Saves the status even when it was left at INSTALLING.
        repository.updateGameStatus(gameId, game.status)
        repository.notifyListeners()
    }

    /** Atualiza o progresso do GameManager. */
    private fun updateGameManagerProgress(
            context: Context,
            gameId: Int,
            progress: Float,
            downloadId: Long
    ) {
        val repository = GameRepository.getInstance(context)
        val game = repository.getGameById(gameId) ?: return

        // Não sobrescreve o status 6; nos demais casos define o status 5
        if (game.status != GameStatus.INSTALLING) {
            game.status = GameStatus.DOWNLOADING
        }

        game.progress = progress

        // Atualiza downloadId se ainda não estiver setado
        if (game.gDownloadId == 0L && downloadId != 0L) {
            game.gDownloadId = downloadId
            repository.updateDownloadInfo(gameId, game.gDownloadId, game.indetifier)
        }

        // Unlike the other helpers, updateGameStatus is not called here; status and progress are
        // set on the game object before listeners are notified.
        repository.notifyListeners()
    }
}
