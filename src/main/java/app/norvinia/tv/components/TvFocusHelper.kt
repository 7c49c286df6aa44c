/*
 * Gives TV items a focus effect: the modifier records focus, animates scale toward a target and
 * adds a border while focused. The requester function asks for focus once when first composed.
 */
package app.norvinia.tv.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import app.norvinia.util.Style

/**
 * Modifier that adds a focus scale effect + border highlight.
 */
fun Modifier.tvFocusable(
    scaleOnFocus: Float = 1.08f,
    borderOnFocus: Boolean = true
): Modifier = composed {
    // Kept per modifier instance by composed; drives both the scale target and the border.
    var isFocused by remember { mutableStateOf(false) }
    // Eases over 200 ms, e.g. from 1 to the default 1.08 on focus and back to 1 on loss.
    val scale by animateFloatAsState(
        targetValue = if (isFocused) scaleOnFocus else 1f,
        animationSpec = tween(200),
        label = "focusScale"
    )
    // onFocusChanged sits before focusable, so it sees that node's focus state.
    this
        .onFocusChanged { isFocused = it.isFocused }
        .graphicsLayer { scaleX = scale; scaleY = scale }
        .then(
            if (isFocused && borderOnFocus)
                Modifier.border(2.dp, Style.Color.primary, RoundedCornerShape(8.dp))
            else Modifier
        )
        .focusable()
}

/** Remember + auto-request focus for TV */
@Composable
fun rememberTvFocusRequester(): FocusRequester {
    val requester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // A failed request, such as one made before the requester is attached, is swallowed and
        // nothing gets focus.
        try { requester.requestFocus() } catch (_: Exception) {}
    }
    return requester
}
