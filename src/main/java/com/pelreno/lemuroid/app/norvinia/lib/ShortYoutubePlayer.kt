/*
 * Keeps one embedded YouTube player view per view model and plays one video in a loop. getView
 * builds and initializes the view on the first call and returns the same view afterwards. The
 * listener stores the ready player, reapplies mute and sets videoLoaded once playback starts.
 * onCleared releases the view and drops both references.
 */
package com.pelreno.lemuroid.app.norvinia.lib

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class ShortYoutubePlayer : ViewModel() {
    var youTubePlayer: YouTubePlayer? = null
    var youTubePlayerView: YouTubePlayerView? = null

    /**
     * Becomes true on the first PLAYING state and is never reset here.
     */
    var videoLoaded = mutableStateOf(false)
    /**
     * Read only when the player becomes ready and after each loop, so changing it alone does not
     * mute a running player.
     */
    var mute = mutableStateOf(false)

    fun getView(
        context: Context,
        video: String,
        withPlayer: Boolean = false,
    ): YouTubePlayerView {
        // Only the first call uses context, video and withPlayer; later calls return the existing
        // view whatever they pass.
        if (youTubePlayerView == null) {
            youTubePlayerView = YouTubePlayerView(context)
            // Takes the text after the last slash, e.g. a string ending in /abc123 gives abc123; a
            // string with no slash is used whole.
            val videoId = video.split("/").last()
            // Automatic initialization is off so that initialize below can pass the custom
            // listener and options.
            youTubePlayerView!!.setEnableAutomaticInitialization(false)

            fun showPlayer(player: YouTubePlayer) {
                youTubePlayerView!!.setCustomPlayerUi(
                    DefaultPlayerUiController(
                        youTubePlayerView!!,
                        player,
                    ).rootView,
                )
            }

            val youTubePlayerListener =
                object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        youTubePlayer.loadVideo(videoId, 0f)
                        if (withPlayer) showPlayer(youTubePlayer)
                        if (mute.value) youTubePlayer.mute()
                        youTubePlayer.play()
                        this@ShortYoutubePlayer.youTubePlayer = youTubePlayer
                    }

                    override fun onStateChange(
                        youTubePlayer: YouTubePlayer,
                        state: PlayerConstants.PlayerState,
                    ) {
                        this@ShortYoutubePlayer.youTubePlayer = youTubePlayer

                        // Restarting on ENDED makes the video loop.
                        if (state == PlayerConstants.PlayerState.ENDED) {
                            youTubePlayer.play()
                            if (mute.value) youTubePlayer.mute()
                        }

                        if (state == PlayerConstants.PlayerState.PLAYING) {
                            videoLoaded.value = true
                        }
                        super.onStateChange(youTubePlayer, state)
                    }
                }

            val options =
                IFramePlayerOptions.Builder()
                    .controls(0)
                    .fullscreen(1)
                    .build()

            youTubePlayerView!!.initialize(youTubePlayerListener, options)

            return youTubePlayerView!!
        }
        return youTubePlayerView!!
    }

    override fun onCleared() {
        youTubePlayerView?.release()
        youTubePlayerView = null
        youTubePlayer = null
        super.onCleared()
    }
}
