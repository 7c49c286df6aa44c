/*
 * Calls play on the wrapped short player's YouTubePlayer once it has been set; while it is still
 * null, invoking does nothing.
 */
package app.norvinia

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.norvinia.lib.ShortYoutubePlayer

class PlayMainVideoAction(
    private val mainVideoShort: ShortYoutubePlayer
) : (YouTubePlayerView) -> Unit {

    override fun invoke(it: YouTubePlayerView) {
        if (mainVideoShort.youTubePlayer != null) {
            mainVideoShort.youTubePlayer!!.play()
        }
    }
}
