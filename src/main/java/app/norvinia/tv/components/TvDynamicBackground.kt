package app.norvinia.tv.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.norvinia.util.Style
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dynamic background that samples the dominant color from a focused item's poster image
 * and fades it to the edge of the screen.
 *
 * @param focusedImageUrl The URL of the currently focused item's poster (null if no focus)
 * @param bgAtTop When true, color starts at top edge; when false, bottom edge
 */
@Composable
internal fun TvDynamicBackground(
    focusedImageUrl: String?,
    bgAtTop: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    var dominantColor by remember { mutableStateOf(Color.Transparent) }

    // Keyed on the URL, so a new focus cancels any extraction still running for the previous one.
    LaunchedEffect(focusedImageUrl) {
        if (focusedImageUrl == null) {
            dominantColor = Color.Transparent
            return@LaunchedEffect
        }
        val bgColor = extractDominantColor(focusedImageUrl, context)
        // A failed extraction keeps the last color rather than clearing it; only a null URL fades
        // the overlay out.
        if (bgColor != null) {
            dominantColor = bgColor
        }
    }

    // Smooth crossfade animation
    val animatedColor by animateColorAsState(
        targetValue = if (dominantColor != Color.Transparent) {
            // Extracted colors are opaque, so only the null-URL path equals Transparent; focused
            // colors are capped at 45% alpha.
            dominantColor.copy(alpha = 0.45f)
        } else {
            Color.Transparent
        },
        animationSpec = tween(durationMillis = 600),
        label = "bgColor",
    )

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // Base background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Style.Color.background),
        )
        // Dynamic gradient overlay — a tall gradient that fades the color to transparent
        val brush = if (bgAtTop) {
            // startY and endY are absolute pixels, not fractions of the height; beyond 1400 px the
            // last color is held.
            Brush.verticalGradient(
                colors = listOf(animatedColor, Color.Transparent),
                startY = 0f,
                endY = 1400f,
            )
        } else {
            Brush.verticalGradient(
                colors = listOf(Color.Transparent, animatedColor),
                startY = 0f,
                endY = 1400f,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush),
        )

        // Content layer
        content()
    }
}

/**
 * Extracts a saturated, vibrant dominant color from the given image URL.
 * The pixel averaging runs on [Dispatchers.Default]. Returns null on any failure.
 *
 * Strategy: weighted average biased toward saturated mid-tones.
 *  - Skip near-black (luminance < 30) and near-white (luminance > 240)
 *  - Weight each pixel by its saturation so brand-colored areas dominate
 *  - Boost saturation/value of the result so the edge gradient is rich, not muted
 */
private suspend fun extractDominantColor(
    imageUrl: String,
    context: Context,
): Color? {
    return try {
        val imageLoader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .size(64) // Sample small for performance
            .allowHardware(false) // Required for pixel access
            .build()

        val result = imageLoader.execute(request)
        if (result !is SuccessResult) return null

        val drawable = result.drawable
        // Non-bitmap drawables give null, which leaves the current color in place.
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null

        withContext(Dispatchers.Default) {
            averageColorFromBitmap(bitmap)
        }
    } catch (_: Exception) {
        null
    }
}

/**
 * Returns an opaque color; the sums are Long so large bitmaps cannot overflow them.
 */
private fun averageColorFromBitmap(bitmap: Bitmap): Color {
    val width = bitmap.width
    val height = bitmap.height
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

    // Weighted average — biases toward saturated colors
    var rSum = 0L
    var gSum = 0L
    var bSum = 0L
    var total = 0L

    for (pixel in pixels) {
        val a = (pixel shr 24) and 0xFF
        if (a < 128) continue // skip transparent pixels

        val r = (pixel shr 16) and 0xFF
        val g = (pixel shr 8) and 0xFF
        val b = pixel and 0xFF

        // Skip near-black and near-white
        val luminance = 0.299 * r + 0.587 * g + 0.114 * b
        // Rec. 601 luma weights; e.g. pure red (255,0,0) scores about 76.2 and is kept.
        if (luminance < 30 || luminance > 240) continue

        // Weight by saturation — brand-colored pixels influence the result more
        val max = maxOf(r, g, b)
        val min = minOf(r, g, b)
        val saturation = if (max > 0) (max - min) / max.toFloat() else 0f
        // toLong truncates, so weights step up at saturation 1/3, 2/3 and 1: e.g. saturation 0.5
        // gives 2.5, weight 2.
        val weight = (1 + (saturation * 3)).toLong() // 1× to 4× weight

        rSum += r * weight
        gSum += g * weight
        bSum += b * weight
        total += weight
    }

    // Reached when every pixel was too transparent, too dark or too bright.
    if (total == 0L) return Color(0xFF444444) // fallback dark

    val avgR = (rSum / total).toInt().coerceIn(0, 255) / 255f
    val avgG = (gSum / total).toInt().coerceIn(0, 255) / 255f
    val avgB = (bSum / total).toInt().coerceIn(0, 255) / 255f

    // Boost saturation/value so the gradient band looks vibrant rather than muddy.
    // Convert to HSV, scale S and V up, convert back.
    val hsv = FloatArray(3)
    // Round trip through 0–255 ints; e.g. value 0.5 becomes 0.8 after the boost, and any value
    // from 0.625 up reaches 1.
    android.graphics.Color.RGBToHSV((avgR * 255).toInt(), (avgG * 255).toInt(), (avgB * 255).toInt(), hsv)
    hsv[1] = (hsv[1] * 1.5f).coerceAtMost(1f) // +50% saturation
    hsv[2] = (hsv[2] * 1.6f).coerceAtMost(1f) // +60% brightness
    val boosted = android.graphics.Color.HSVToColor(hsv)

    return Color(
        red = ((boosted shr 16) and 0xFF) / 255f,
        green = ((boosted shr 8) and 0xFF) / 255f,
        blue = (boosted and 0xFF) / 255f,
    )
}
