package app.norvinia.tv.components

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/**
 * Scrolls the game card into view, keeping a horizontal margin on both sides.
 */
internal suspend fun tvGameCardBringIntoView(
    bringIntoViewRequester: BringIntoViewRequester,
    horizontalMarginPx: Float,
    cardSize: MutableState<IntSize>,
) {
    // Rect is in the card's own coordinates. Width 300 and margin 24 give Rect(-24, 0, 324,
    // height), asking for 24 px clear on each side.
    bringIntoViewRequester.bringIntoView(
        Rect(
            -horizontalMarginPx,
            0f,
            cardSize.value.width + horizontalMarginPx,
            cardSize.value.height.toFloat(),
        )
    )
}
