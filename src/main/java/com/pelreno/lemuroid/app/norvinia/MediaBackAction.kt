package com.pelreno.lemuroid.app.norvinia

import androidx.compose.runtime.MutableState
import com.pelreno.lemuroid.app.norvinia.views.ZoomableImageController

class MediaBackAction(
    private val zoomableImageController: ZoomableImageController,
    private val activity: GameActivity,
    private val viewMediaIndex: MutableState<Int>,
    private val viewMediaVideo: MutableState<Boolean>,
): () -> Unit {

    // Steps back through the prints, then to the video if there is one, then wraps to the last print.
    override fun invoke() {
        // The zoom is reset so the next item does not open at the current scale.
        zoomableImageController.restoreScale()
        if (viewMediaIndex.value > 0) {
            viewMediaVideo.value = false
            viewMediaIndex.value = viewMediaIndex.value - 1
        } else if (
            activity.game!!.video!!.isNotEmpty() &&
            !viewMediaVideo.value
        ) {
            // Going back from print 0 shows the video and keeps the index at 0.
            viewMediaVideo.value = true
        } else {
            viewMediaVideo.value = false
            // This wraps to the last print, so five prints give index 4.
            viewMediaIndex.value = activity.game!!.prints!!.size - 1
        }
    }
}
