/*
 * Draws a full-screen error state for when games fail to load: an error image, a centred message
 * and a reload button, stacked in a column centred on the screen. The composable holds no state.
 * Each tap on the button calls the caller's onReload, so any retry logic lives with the caller.
 */
package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.R

@Composable
fun ErrorLoadGames(
    onReload: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The fixed 200dp width wraps the message, and the button's fillMaxWidth spans this width,
        // not the screen.
        Column(
            modifier = Modifier.width(200.dp).align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 42dp corner radius is more than half of 82dp, so the shape is clamped and the
            // image is clipped to a circle.
            Image(
                painter = painterResource(id = R.drawable.error),
                contentDescription = null,
                modifier = Modifier.size(82.dp).clip(RoundedCornerShape(42.dp))
            )

            Text(
                text = stringResource(id = R.string.error_load_games),
                color = Style.Color.textColor,
                textAlign = TextAlign.Center
            )

            // Modifier order matters: padding comes first, so the 6dp gap sits outside the tap
            // area. Clip comes before background and clickable, so both the fill and the touch
            // ripple get rounded corners.
            Box(
                modifier = Modifier.padding(top = 6.dp).fillMaxWidth().height(30.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Style.Color.primary)
                    .clickable { onReload() },
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) overrides the Box's TopStart alignment for this label only.
                Text(
                    text = stringResource(id = R.string.reload),
                    modifier = Modifier.align(Alignment.Center),
                    color = Style.Color.darkTextColor,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
