package app.norvinia.tv.components

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/**
 * Scrolls the game card built from a GameManager into view, keeping a horizontal margin on both sides.
 */
internal suspend fun tvGameCardFromManagerBringIntoView(
    bringIntoViewRequester: BringIntoViewRequester,
    horizontalMarginPx: Float,
    cardSize: MutableState<IntSize>,
) {
    // Before the card is measured, cardSize is zero, so only the margin band (-m to m) is
    // requested.
    bringIntoViewRequester.bringIntoView(
        Rect(
            -horizontalMarginPx,
            0f,
            cardSize.value.width + horizontalMarginPx,
            cardSize.value.height.toFloat(),
        )
    )
}
