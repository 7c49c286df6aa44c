/*
 * Draws one round-cornered 34dp toolbar button on a dark surface, showing either a drawable
 * resource or a vector icon tinted in the primary color, and runs onClick when tapped. Because
 * clickable follows padding in the modifier chain, the margin does not take taps; only the surface
 * area does.
 */
package app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.norvinia.util.Style

/**
 * Outer size of every button surface; content is centered inside it at the smaller size parameter.
 */
val TOOLBAR_BUTTON_SIZE = 34.dp
val MARGIN_BUTTON_SIZE = 8.dp
/**
 * Margin rules: by default 8dp goes on the start side, isEnd moves it to the end side, and
 * isSingle removes it on both sides whatever isEnd is.
 */
@Composable
fun ToolbarButton(
    isDrawable: Boolean = false,
    icon: ImageVector? = null,
    image: Int = 0,
    isEnd: Boolean = false,
    isSingle: Boolean = false,
    topPadding: Dp = 0.dp,
    size: Dp = 21.dp,
    onClick: () -> Unit,
) {
    // Box behaves as a wrapper around Surface to reserve space around the button.
    Box(
        modifier = Modifier
            .padding(start = if (!isEnd && !isSingle) MARGIN_BUTTON_SIZE else 0.dp,
                top = topPadding,
                end = if (isEnd && !isSingle) MARGIN_BUTTON_SIZE else 0.dp,
                bottom = 0.dp
            )
            .clickable(onClick = onClick),
    ) {
        Surface(
            modifier = Modifier
                .size(TOOLBAR_BUTTON_SIZE),
            shape = RoundedCornerShape(30.dp),
            color = Style.Color.darkTextColor,
        ) {
            // True reads image as a drawable resource id and ignores icon; false ignores image and
            // uses icon.
            if (isDrawable) {
                Box(modifier = Modifier
                    .size(size)
                    .align(Alignment.Center)) {
                    Image(
                        painter = painterResource(id = image),
                        contentDescription = "",
                        modifier = Modifier
                            .size(size)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Style.Color.primary)
                    )
                }
            } else {
                // Padding comes after size, so with the default 21dp the icon gets 21 - 2 * 5 =
                // 11dp of space.
                Box(
                    modifier = Modifier
                        .size(size)
                        .align(Alignment.Center)
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                ) {
                    // With no icon the surface is still drawn and clickable, just empty.
                    if (icon != null){
                        Icon(
                            imageVector = icon,
                            contentDescription = "menu",
                            tint = Style.Color.primary
                        )
                    }
                }
            }
        }
    }
}
