/*
 * Supplies the main short-video player view from the activity's game; the Context argument is
 * unused.
 */
package app.norvinia

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.norvinia.lib.ShortYoutubePlayer

class YoutubeViewFactory(
    private val mainVideoShort: ShortYoutubePlayer,
    private val activity: GameActivity,
) : Function1<Context, YouTubePlayerView> {

    override fun invoke(it: Context): YouTubePlayerView {
        // Game and its video must both be set here.
        return mainVideoShort.getView(activity, activity.game!!.video!!, true)
    }
}
