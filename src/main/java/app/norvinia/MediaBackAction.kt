package app.norvinia

import app.norvinia.views.ZoomableImageController

class MediaBackAction(
    private val zoomableImageController: ZoomableImageController,
    private val activity: GameActivity,
    private val mutables: GameActivity.Mutables,
): () -> Unit {

    // Steps back through the prints, then to the video if there is one, then wraps to the last print.
    override fun invoke() {
        // The zoom is reset so the next item does not open at the current scale.
        zoomableImageController.restoreScale()
        if (mutables.viewMediaIndex > 0) {
            mutables.viewMediaVideo = false
            mutables.viewMediaIndex = mutables.viewMediaIndex - 1
        } else if (
            activity.game!!.video!!.isNotEmpty() &&
            !mutables.viewMediaVideo
        ) {
            // Going back from print 0 shows the video and keeps the index at 0.
            mutables.viewMediaVideo = true
        } else {
            mutables.viewMediaVideo = false
            // This wraps to the last print, so five prints give index 4.
            mutables.viewMediaIndex = activity.game!!.prints!!.size - 1
        }
    }
}
