/*
 * Lays out a fixed-height bar as three side-by-side columns: two equally weighted side boxes share
 * whatever width remains after a fixed 80dp centre column. This keeps the logo and subtitle
 * horizontally centred on any screen width. The side boxes only anchor the optional buttons to the
 * left and right edges, and the centre column stacks the tinted logo over the subtitle.
 */
package app.norvinia.views

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.SettingsActivity
import app.norvinia.util.Style
import com.pelreno.lemuroid.R

/**
 * Full-width bar with a back button, a centred logo and subtitle, and a settings button. Both
 * buttons act on the passed activity, not on LocalContext. isSettings leaves the settings button
 * out, for the settings screen itself.
 */
@Composable
fun BackToolbar(activity: Activity, isSettings: Boolean = false) {
    // Used only to look up the logo's content description and the subtitle string.
    val context = LocalContext.current
    // Every child below uses fillMaxHeight, so this height from Style.Size.mainToolbarHeight sets
    // the height of the whole layout.
    Box(
        Modifier
            .height(Style.Size.mainToolbarHeight)
            .fillMaxWidth()
            .background(Style.Color.primary)
    ) {
        // Top alignment has no visible effect, because each of the three boxes fills the full
        // height.
        Row(verticalAlignment = Alignment.Top) {
            // The left and right boxes both have weight 1f, so they split the leftover width
            // evenly. For example, on a 400dp-wide bar each side gets (400 - 80) / 2 = 160dp.
            Box(
                Modifier.weight(1f)
                    .fillMaxHeight()
            ) {
                Row(
                    Modifier.fillMaxHeight().fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Finishing the passed activity closes the current screen.
                    ToolbarButton(
                        isDrawable = true,
                        image = R.drawable.back_icon,
                        onClick = { activity.finish() }
                    )
                }
            }

            Box(
                Modifier
                    .width(80.dp)
                    .fillMaxHeight()
            ) {
                Column(
                    Modifier.fillMaxHeight().fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The logo moves 1dp down while the subtitle box below moves 1dp up, which
                    // closes the gap between them by 2dp. absoluteOffset is not mirrored in
                    // right-to-left layouts.
                    Box(Modifier.absoluteOffset(0.dp, 1.dp)) {
                        Image(
                            painterResource(R.drawable.icon),
                            contentDescription = context.getString(R.string.icon),
                            modifier = Modifier.size(34.dp),
                            colorFilter = ColorFilter.tint(Style.Color.darkTextColor)
                        )
                    }
                    // The 1.5dp end padding shrinks the box the text is centred in, which shifts
                    // the subtitle 0.75dp left of the true centre.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(15.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 1.5.dp, bottom = 0.dp)
                            .absoluteOffset(0.dp, -1.dp)
                    ) {
                        Text(
                            text = context.getString(R.string.subtitle),
                            color = Style.Color.darkTextColor,
                            fontSize = 12.sp,
                            fontFamily = Style.Font.audiowide,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }

            // This box takes the same weight as the left one, so it still reserves its share of
            // width when the settings button is hidden. Because of that, the centre column does
            // not move on the settings screen.
            Box(Modifier.weight(1f).fillMaxHeight()) {
                Row(
                    Modifier.fillMaxHeight().fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The intent is started from the activity itself rather than an application
                    // context, so no FLAG_ACTIVITY_NEW_TASK is needed.
                    if (!isSettings) ToolbarButton(
                        isDrawable = true,
                        image = R.drawable.settings_icon,
                        isEnd = true,
                        size = 24.dp,
                        onClick = {
                            activity.startActivity(Intent(activity, SettingsActivity::class.java));
                        }
                    )
                }
            }
        }
    }
}
