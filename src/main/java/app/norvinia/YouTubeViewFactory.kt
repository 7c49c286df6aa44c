/*
 * Supplies the game screen's short-video player view, built from the activity's game; the Context
 * argument is not used.
 */
package app.norvinia

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.norvinia.lib.ShortYoutubePlayer

private class YouTubeViewFactory(
    private val contentVideoShort: ShortYoutubePlayer,
    private val activity: GameActivity,
) : (Context) -> YouTubePlayerView {
    override fun invoke(it: Context): YouTubePlayerView {
        // Needs game and video set.
        return contentVideoShort.getView(activity, activity.game?.video!!)
    }
}
