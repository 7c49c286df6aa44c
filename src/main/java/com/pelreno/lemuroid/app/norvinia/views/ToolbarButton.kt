/*
 * Renders a circular toolbar button. It is a fixed 34dp dark Surface with 30dp corner rounding
 * that holds either a drawable resource or a vector icon, both tinted with the primary color.
 * Horizontal margins depend on which side of the toolbar the button sits on, and a top margin can
 * be added.
 */
package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelreno.lemuroid.app.norvinia.Style

/**
 * Outer size of every button's Surface; the size parameter only sets the inner content box.
 */
val TOOLBAR_BUTTON_SIZE = 34.dp
val MARGIN_BUTTON_SIZE = 8.dp

@Composable
fun ToolbarButton(
    isDrawable: Boolean = false,
    icon: ImageVector? = null,
    image: Int = 0,
    isRightSide: Boolean = false,
    noMargin: Boolean = false,
    setMarginTop: Dp = 0.dp,
    size: Dp = 21.dp,
    onClick: () -> Unit,
) {
    // Left-side buttons get their gap on the start edge, and noMargin clears it; with the
    // defaults, start is 8dp and end is 0dp.
    val marginStart =
        if (isRightSide || noMargin) {
            0.dp
        } else {
            MARGIN_BUTTON_SIZE
        }
    // Mirrors marginStart, so a right-side button gets 8dp at the end and none at the start.
    val marginEnd =
        if (!isRightSide || noMargin) {
            0.dp
        } else {
            MARGIN_BUTTON_SIZE
        }
    // Padding comes before clickable in the modifier chain, so the margins are not part of the
    // tappable area.
    Box(
        modifier =
            Modifier
                .padding(
                    start = marginStart,
                    end = marginEnd,
                    top = setMarginTop,
                    bottom = 0.dp,
                )
                .clickable {
                    onClick()
                },
        contentAlignment = Alignment.TopStart,
    ) {
        Surface(
            modifier =
                Modifier
                    .size(TOOLBAR_BUTTON_SIZE),
            shape = RoundedCornerShape(30.dp),
            color = Style.Color.darkTextColor,
        ) {
            // The image resource id is read only on this branch, and icon is ignored here.
            if (isDrawable) {
                Box(
                    modifier =
                        Modifier
                            .size(size)
                            .align(Alignment.Center),
                ) {
                    Image(
                        painterResource(image),
                        contentDescription = "",
                        colorFilter =
                            ColorFilter.tint(
                                Style.Color.primary,
                            ),
                        modifier =
                            Modifier
                                .size(size)
                                .align(Alignment.Center),
                    )
                }
            } else {
                // The 5dp padding sits inside the size box, so with the default 21dp the icon is
                // left 11dp.
                Box(
                    modifier =
                        Modifier
                            .size(size)
                            .align(Alignment.Center)
                            .padding(vertical = 5.dp, horizontal = 5.dp),
                ) {
                    // With no icon, the button still draws as an empty dark circle.
                    if (icon != null) {
                        Icon(
                            tint =
                                Style.Color.primary,
                            imageVector = icon,
                            contentDescription = "menu",
                        )
                    }
                }
            }
        }
    }
}
