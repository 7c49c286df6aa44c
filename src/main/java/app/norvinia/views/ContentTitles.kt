/*
 * Draws a compact title tag: the given text sits on a 20dp-high primary-colored bar with rounded
 * left corners, and a `TicketDetails` edge canvas is overlaid at the bar's right end. The text and
 * the edge canvas both use the background color.
 */
package app.norvinia.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norvinia.util.Style

@Composable
fun ContentTitles( text: String) {
    // The clip comes before the background, so the fill follows the shape. Only the left corners
    // are rounded, leaving a square right edge beneath the overlaid canvas.
    Box(
        modifier = Modifier
            .height(20.dp)
            .clip(
                shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 0.dp,
                    bottomStart = 4.dp,
                    bottomEnd = 0.dp
                )
            )
            .background(Style.Color.primary),
        contentAlignment = Alignment.Center,
    ) {
        // The extra 2dp of bottom padding nudges the centered text slightly upward within the 20dp
        // bar.
        Text(
            modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 2.dp),
            text = text,
            color = Style.Color.background,
            fontSize = 12.5.sp,
            fontFamily = Style.Font.audiowide
        )
        // Box layers its children, so this inner box overlays the text's right end rather than
        // following it. `fillMaxHeight` stretches it to the full 20dp.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart,
        ){
            TicketDetails().TicketEdgeCanvas(numberOfTriangles = 3, color = Style.Color.background, alignRight = true)
        }
    }
}
