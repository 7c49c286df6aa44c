/*
 * Opens the media view in video mode at index zero by setting three Compose states, visibility
 * last.
 */
package app.norvinia

import androidx.compose.runtime.MutableState

private class ShowVideoOnTap(
    private val viewMediaIndex: MutableState<Int>,
    private val viewMediaVideo: MutableState<Boolean>,
    private val showMedia: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewMediaIndex.value = 0
        viewMediaVideo.value = true
        showMedia.value = true
    }
}
