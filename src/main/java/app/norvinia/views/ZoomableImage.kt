/*
 * Shows an image loaded through Coil that the user can double-tap or pinch to zoom and drag to
 * pan. Zoom, offset and rotation live in remembered Compose state and are applied through the
 * offset and graphicsLayer modifiers. A ZoomableImageController is shared with the caller: its
 * isZoom flag is kept equal to whether zoom is above 1. A listener registered on the controller
 * resets zoom and offset when it runs while isZoom is set. Double-tap toggles between 1x and 2.5x,
 * and pinches scale between 1x and 4x, panning only when zoomed.
 */
package app.norvinia.views

import android.content.res.Configuration
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    model: Any,
    contentDescription: String? = null,
    horizontalPadding: Dp = 96.dp,
    zoomableImageController: ZoomableImageController
) {
    // These values survive recomposition; angle is read both for the layer rotation and for
    // turning the pan vector.
    val angle = remember { mutableStateOf(0f) }
    val zoom = remember { mutableStateOf(1f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }

    val configuration: Configuration = LocalConfiguration.current
    // Pan bounds use this padded width, while the vertical bound uses the full screen height.
    val screenWidth = configuration.screenWidthDp.dp - horizontalPadding
    val screenHeight = configuration.screenHeightDp.dp

    // Keying remember on the controller adds the listener once per controller instance instead of
    // on every recomposition.
    remember(zoomableImageController) { zoomableImageController.addListener(listener = {

        if (zoomableImageController.isZoom.value) {
            // The flag is cleared and the image returns to 1x at its unpanned position.
            zoomableImageController.isZoom.value = false
            zoom.value = 1f
            offsetX.value = 0f
            offsetY.value = 0f
        }
    }) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
                onDoubleClick = {
                    if (zoom.value > 1f) {
                        // Zoom above 1 counts as zoomed, so a double-tap here restores 1x, clears
                        // the offset and lowers the flag.
                        zoomableImageController.isZoom.value = false
                        zoom.value = 1f
                        offsetX.value = 0f
                        offsetY.value = 0f
                    } else {
                        // Offsets are already zero here, because every path back to 1x clears
                        // them.
                        zoomableImageController.isZoom.value = true
                        zoom.value = 2.5f
                    }
                }
            )
    ) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = Modifier
                .offset {
                    // Reading state inside the offset lambda defers it to placement, so panning
                    // moves the image without recomposing.
                    IntOffset(
                        offsetX.value.roundToInt(),
                        offsetY.value.roundToInt()
                    )
                }
                .graphicsLayer(
                    scaleX = zoom.value,
                    scaleY = zoom.value,
                    rotationZ = angle.value
                )
                .pointerInput(Unit) {
                    // Keyed on Unit, the detector is not restarted, yet it stays current because
                    // it reads the state objects on each event.
                    detectTransformGestures { center, pan, gestureZoom, gestureRotate ->
                        zoom.value = (zoom.value * gestureZoom).coerceIn(1f..4f)
                        zoomableImageController.isZoom.value = zoom.value > 1f

                        if (zoom.value > 1f) {
                            // The drag is scaled by the zoom, so a 10px drag at 2x adds 20px of
                            // offset.
                            val panX = pan.x * zoom.value
                            val panY = pan.y * zoom.value
                            // Rotate the pan vector by the current angle before applying it
                            val angleRad = angle.value * PI / 180.0
                            // The limit grows with zoom: for a 360dp screen and the default 96dp
                            // padding, width is 264, so at 2x the offset stays within ±528dp.
                            offsetX.value =
                                (offsetX.value + (panX * cos(angleRad) - panY * sin(angleRad)).toFloat()).coerceIn(
                                    -(zoom.value * screenWidth.toPx())..screenWidth.toPx() * zoom.value
                                )
                            // This applies the rotated pan to Y the same way as X, bounded by the
                            // full screen height times the zoom.
                            offsetY.value =
                                (offsetY.value + (panX * sin(angleRad) + panY * cos(angleRad)).toFloat()).coerceIn(
                                    -(zoom.value * screenHeight.toPx())..screenHeight.toPx() * zoom.value
                                )
                        } else {
                            // At 1x the image snaps back to its unpanned place.
                            offsetX.value = 0f
                            offsetY.value = 0f
                        }
                    }
                }
                .fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    }
}
