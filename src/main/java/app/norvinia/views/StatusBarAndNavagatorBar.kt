/*
 * Wraps composable content in a Surface that is inset by the given paddings and filled with the
 * background color. On newer Android versions, it also sets the activity window's status bar icon
 * style. It then places two half-height colored boxes behind the surface, so the padded edges show
 * those colors. Older versions get the padded surface alone.
 */
package app.norvinia.views

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowInsetsControllerCompat
import app.norvinia.util.Style

@Composable
fun NorviniaSurface(
        activity: Activity,
        paddings: PaddingValues,
        content: @Composable () -> Unit
) {
    // VANILLA_ICE_CREAM is API 35, so only devices at that level or above get the layered
    // backdrop.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // Paint the upper half in the primary color and the lower half in the background
        // color behind the padded surface, so the system bar areas are filled.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // This runs on every recomposition and asks for dark status bar icons, which suit a
            // light bar.
            WindowInsetsControllerCompat(
                            activity.window,
                            activity.window.decorView
                    )
                    .isAppearanceLightStatusBars = true
            // Box children draw in order, so this half sits beneath the surface and shows only
            // through the top padding.
            Box(
                    modifier = Modifier.fillMaxWidth()
                            .fillMaxHeight(0.5f)
                            .background(Style.Color.primary)
                            .align(Alignment.TopCenter)
            )
            Box(
                    modifier = Modifier.fillMaxWidth()
                            .fillMaxHeight(0.5f)
                            .background(Style.Color.background)
                            .align(Alignment.BottomCenter)
            )
            // As the last child, this draws over both halves and covers all but the padded
            // margins.
            Surface(
                    modifier = Modifier.padding(paddings),
                    color = Style.Color.background,
                    content = { content() }
            )
        }
    } else {
        // The same surface without a backdrop, so the padded margins show whatever lies behind
        // this composable.
        Surface(
                modifier = Modifier.padding(paddings),
                color = Style.Color.background,
                content = { content() }
        )
    }
}
