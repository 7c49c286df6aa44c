/*
 * Builds a YouTube iframe player view for one video URL and exposes its playback status as Compose
 * state held in a ViewModel. getView derives the video id and the Shorts flag from the URL, then
 * initializes the view by hand with a listener whose callbacks write into the shared state fields.
 * onReady loads and starts the video and stores the player, onStateChange replays the video when
 * it ends and marks loading done once it plays, and onError fills in the error message. Callers
 * read videoLoaded, videoEnd, hasError and errorMessage to drive their UI, and setting mute before
 * the player is ready makes playback start muted.
 */
package app.norvinia.lib

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class ShortYoutubePlayer : ViewModel() {
    /**
     * Stays null until onReady or onStateChange fires, so callers must null-check it before
     * controlling playback.
     */
    var youTubePlayer: YouTubePlayer? = null
    var videoLoaded: MutableState<Boolean> = mutableStateOf(false)
    var videoEnd: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read only when the player becomes ready or the video ends; changing it later does not mute
     * the running player by itself.
     */
    var mute: MutableState<Boolean> = mutableStateOf(false)
    var hasError: MutableState<Boolean> = mutableStateOf(false)
    var errorMessage: MutableState<String> = mutableStateOf("")
    var isShort: MutableState<Boolean> = mutableStateOf(false)

    companion object {
        private const val TAG = "ShortYoutubePlayer"
        
        fun isYouTubeShort(url: String): Boolean {
            return url.contains("/shorts/", ignoreCase = true)
        }
        
        // Last path segment, without the query string
        fun extractVideoId(url: String): String {
            return url.split("/").last().split("?").first()
        }
    }

    /**
     * Each call creates a new view and overwrites isShort; withPlayer lays the library's default
     * UI controller over the view, and onError is called after the error state has been set.
     */
    fun getView(context: Context, video: String, withPlayer: Boolean = false, onError: ((PlayerConstants.PlayerError) -> Unit)? = null): YouTubePlayerView {
        val view = YouTubePlayerView(context)
        val videoId = extractVideoId(video)
        isShort.value = isYouTubeShort(video)
        
        Log.d(TAG, "Loading video ID: $videoId from URL: $video (isShort: ${isShort.value})")
        
        // Desabilitar foco automático e interação do teclado
        view.isFocusable = false
        view.enableBackgroundPlayback(true)
        view.setFocusableInTouchMode(false)
        view.descendantFocusability = android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
        
        // Não usar inicialização automática - vamos gerenciar manualmente
        view.enableAutomaticInitialization = false
        
        // Sempre usar a mesma configuração para Shorts e vídeos normais
        view.initialize(
            object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    Log.d(TAG, "Player ready, loading video: $videoId")
                    // Starts from 0 seconds, and the player is started explicitly below rather
                    // than relying on autoplay.
                    youTubePlayer.loadVideo(videoId, 0f)
                    
                    if (withPlayer) {
                        val playerUiController = DefaultPlayerUiController(view, youTubePlayer)
                        view.setCustomPlayerUi(playerUiController.rootView)
                    }
                    if (mute.value) {
                        youTubePlayer.mute()
                    }
                    // Garantir que o vídeo toque automaticamente
                    youTubePlayer.play()
                    // The player is stored only after loading, UI and mute setup, so a non-null
                    // youTubePlayer means setup has finished.
                    this@ShortYoutubePlayer.youTubePlayer = youTubePlayer
                }

                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                    Log.d(TAG, "Player state changed: $state")
                    this@ShortYoutubePlayer.youTubePlayer = youTubePlayer
                    if (state == PlayerConstants.PlayerState.ENDED) {
                        // Calling play on ENDED restarts the video, which makes it loop, and mute
                        // is applied again for the new run; videoEnd stays true after the first
                        // end because nothing here resets it.
                        youTubePlayer.play() // Garantir loop
                        if (mute.value) {
                            youTubePlayer.mute()
                        }
                        videoEnd.value = true
                    }
                    if (state == PlayerConstants.PlayerState.PLAYING) {
                        // Clears any earlier error once playback actually succeeds.
                        videoLoaded.value = true
                        hasError.value = false
                    }
                    super.onStateChange(youTubePlayer, state)
                }

                override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                    Log.e(TAG, "YouTube Player Error: $error for video ID: $videoId")
                    hasError.value = true
                    // Turns the library's error enum into Portuguese user messages, and any other
                    // value gets the generic text.
                    errorMessage.value = when (error) {
                        PlayerConstants.PlayerError.VIDEO_NOT_FOUND -> "Vídeo não encontrado"
                        PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER -> "Vídeo não pode ser reproduzido (restrições de incorporação)"
                        PlayerConstants.PlayerError.INVALID_PARAMETER_IN_REQUEST -> "Parâmetros inválidos"
                        PlayerConstants.PlayerError.HTML_5_PLAYER -> "Erro do player HTML5"
                        else -> "Erro ao carregar vídeo"
                    }
                    // Runs after hasError and errorMessage are set, so the callback can read the
                    // new state.
                    onError?.invoke(error)
                    super.onError(youTubePlayer, error)
                }
            },
            // Opções idênticas para Shorts e vídeos normais
            IFramePlayerOptions.Builder()
                .controls(0) // Sem controles
                .fullscreen(0) // Sem botão fullscreen
                .rel(0) // Sem vídeos relacionados no final
                .ivLoadPolicy(3) // Sem anotações
                .ccLoadPolicy(0) // Sem legendas automáticas
                .build()
        )

        return view
    }
}
