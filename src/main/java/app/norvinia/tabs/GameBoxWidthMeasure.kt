/*
 * Records the measured width of a game box as Dp in shared Compose state, keeping only the first
 * value.
 */
package app.norvinia.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

class GameBoxWidthMeasure(private val density: Density, private val gameBoxWidth: MutableState<Dp>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Only record the width the first time it is measured
        if (gameBoxWidth.value == 0.dp) {
            // Pixels convert through the screen density; for example, 300 px at density 2.0
            // becomes 150.dp.
            gameBoxWidth.value = with(density) { size.width.toDp() }
        }
    }
}
