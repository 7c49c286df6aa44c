/*
 * Plays the short player's YouTube player when invoked with a player view, and does nothing while
 * that player is still null.
 */
package app.norvinia

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.norvinia.lib.ShortYoutubePlayer

private class PlayVideo(
    private val contentVideoShort: ShortYoutubePlayer,
) : (YouTubePlayerView) -> Unit {
    override fun invoke(it: YouTubePlayerView) {
        if (contentVideoShort.youTubePlayer != null) {
            contentVideoShort.youTubePlayer!!.play()
        }
    }
}
