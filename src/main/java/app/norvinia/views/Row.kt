package app.norvinia.views

import androidx.compose.ui.layout.Placeable

/** Linea orizzontale con gap tra i children graficamente adiacenti. */
internal class Row(
    val placeables: List<Placeable>,
    val horizontalGapPx: Int,
) {
    val width: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Gaps fall only between children: three 10px children with a 4px gap give 38px.
        placeables.sumOf { it.width } + horizontalGapPx * (placeables.size - 1)
    }

    val height: Int by lazy(LazyThreadSafetyMode.NONE) {
        // An empty row has height 0.
        placeables.maxOfOrNull { it.height } ?: 0
    }

}
