// Stand-in for DefaultPlayerUiController (android-youtube-player custom-ui, not served here): a
// plain transparent overlay over the player that pauses or resumes it on tap; only the members
// this app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui

import android.view.View
import android.widget.FrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class DefaultPlayerUiController(playerView: View, youTubePlayer: YouTubePlayer) {
    private var playing = false

    val rootView: View = FrameLayout(playerView.context).apply {
        setOnClickListener { if (playing) youTubePlayer.pause() else youTubePlayer.play() }
    }

    init {
        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                playing = state == PlayerConstants.PlayerState.PLAYING
            }
        })
    }
}
