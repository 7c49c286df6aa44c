/*
 * Stores a container's first measured width, converted to dp, in shared state; it works as a
 * size-change callback.
 */
package app.norvinia.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

internal class GameBoxWidthUpdater(
    private val density: Density,
    private val gameBoxWidth: MutableState<Dp>
) : (IntSize) -> Unit {
    override fun invoke(containerSize: IntSize) {
        // Only take the width from the first measurement.
        if (gameBoxWidth.value == 0.dp) {
            // A zero-width measurement stores 0.dp, so the next callback measures again.
            gameBoxWidth.value = with(density) { containerSize.width.toDp() }
        }
    }
}
