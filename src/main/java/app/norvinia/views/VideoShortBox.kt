/*
 * Both composables host the view of a ShortYoutubePlayer inside a black, clipped Compose box. They
 * wait for the box's first layout pass to learn its pixel height before creating the Android view,
 * because the view's width is derived from that height. The player view is centered, so whatever
 * overflows the sides is clipped. PlayMainVideoAction(mainVideoShort) serves as the AndroidView
 * update callback. The game-cover variant also blocks focus on the player and lays a clickable
 * overlay over it.
 */
package app.norvinia.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.norvinia.PlayMainVideoAction
import app.norvinia.lib.ShortYoutubePlayer
import app.norvinia.util.Style
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

@Composable
fun VideoShortBox(mainVideoShort: ShortYoutubePlayer, videoURL: String) {
    // aspectRatio(1f / ratio) makes the box portrait at 9:16, so a 900px-wide box is 1600px tall.
    // The player width is then 1600 * 16 / 9, about 2844px, centered in the box and clipped.
    val ratio = 16f / 9f
    var videoHeight = remember { mutableStateOf(0) }
    var positioned = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // These calls run on every recomposition, before the view exists, and the safe calls skip them
    // while youTubePlayer is null.
    mainVideoShort.youTubePlayer?.pause()
    mainVideoShort.youTubePlayer?.mute()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f / ratio)
            .clipToBounds()
            .background(Style.Color.black)
            .onGloballyPositioned { coordinates ->
                videoHeight.value = coordinates.size.height
                // Setting positioned triggers a recomposition that adds the AndroidView. The
                // factory runs only once, so its layout params keep the height from that first
                // pass even if videoHeight changes later.
                positioned.value = true
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The player view is created only once the box height is known
        if (positioned.value) {
            AndroidView(
                factory = {
                    mainVideoShort.getView(context, videoURL, true).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            (videoHeight.value * ratio).toInt(),
                            FrameLayout.LayoutParams.MATCH_PARENT
                        ).apply { gravity = Gravity.CENTER }
                    }
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Center),
                update = PlayMainVideoAction(mainVideoShort)
            )
        }
    }
}

@Composable
fun VideoShortBoxInGameCover(mainVideoShort: ShortYoutubePlayer, videoURL: String, onShow: () -> Unit) {

    val videoHeight = remember { mutableStateOf(0) }
    val positioned = remember { mutableStateOf(false) }
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .background(Style.Color.black)
            .onGloballyPositioned { coordinates ->
                videoHeight.value = coordinates.size.height
                positioned.value = true
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (positioned.value) {
            AndroidView(
                factory = {
                    mainVideoShort.getView(context, videoURL, false).apply {
                        // This stops the player view and its children from taking input focus.
                        isFocusable = false
                        isFocusableInTouchMode = false
                        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                        // The width is twice the box height, so a 600px-tall box gets a
                        // 1200px-wide view, centered and clipped at the sides.
                        layoutParams = FrameLayout.LayoutParams(
                            videoHeight.value * 2,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        ).apply { gravity = Gravity.CENTER }
                    }
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Center),
                update = PlayMainVideoAction(mainVideoShort)
            )

            // Transparent overlay that takes the clicks instead of the player
            Box(
                modifier = Modifier
                    .height(190.dp)
                    .fillMaxSize()
                    .clickable {
                        // This overlay is declared after the AndroidView, so it is drawn above the
                        // player. It spans the box width and at most 190dp from the top, and taps
                        // in that area go to onShow.
                        onShow.invoke()
                    },
                contentAlignment = Alignment.TopStart
            ) {
            }
        }
    }
}
