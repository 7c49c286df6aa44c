/*
 * Shows a centred error panel for when games fail to load: an icon, a message and a reload button
 * that passes each tap to the caller's onReload callback. A full-size Box centres a 200dp-wide
 * column, and all colours come from Style.Color.
 */
package app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norvinia.util.Style
import com.pelreno.lemuroid.R

/**
 * Holds no state, so the caller decides what reloading does and when to stop showing this panel.
 */
@Composable
fun ErrorLoadGames(onReload: () -> Unit) {
    // The full-size Box lets the column centre on both axes, and the column's fixed 200dp width
    // limits how wide the message wraps.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.width(200.dp).align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 42dp corner radius is more than half of the 82dp side, so the icon is clipped to a
            // circle. The null description leaves the meaning to the message text.
            Image(
                painter = painterResource(id = R.drawable.error),
                contentDescription = null,
                modifier = Modifier
                    .size(82.dp)
                    .clip(RoundedCornerShape(42.dp))
            )

            Text(
                text = stringResource(id = R.string.error_load_games),
                color = Style.Color.textColor,
                textAlign = TextAlign.Center
            )

            // Padding comes first so the 6dp gap stays outside the coloured, clickable area. Clip
            // comes before background and clickable so the fill and the touch ripple both follow
            // the 12dp corners. The button fills the column's 200dp width.
            Box(
                modifier = Modifier.padding(top = 6.dp).fillMaxWidth().height(30.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Style.Color.primary)
                    .clickable(onClick = onReload::invoke)
            ) {
                // The label is centred inside the 30dp-tall button.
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
