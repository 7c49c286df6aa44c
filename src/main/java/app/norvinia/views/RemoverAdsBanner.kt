/*
 * Renders a full-width banner that offers ad removal, shown only while the shared ads flag is
 * true. The composable observes that flag as lifecycle-aware state, so the banner appears or
 * disappears on recomposition when the flag changes. Inside a fixed 60 dp box it layers two edge
 * decorations beneath a row holding a tinted icon and a column with a message and a button.
 * Tapping the button starts the ad-removal activity, and a preview function renders the banner
 * with no arguments.
 */
package app.norvinia.views

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norvinia.ads.AdsController
import app.norvinia.billing.RemoveAdsActivityV2
import app.norvinia.util.Style
import com.pelreno.lemuroid.R

@Composable
fun RemoverAdsBanner() {
    // Collection pauses while the host lifecycle is below started, and the delegated value
    // recomposes this function whenever the flag flips; when it is false the function emits
    // nothing and takes no space.
    val canShowAds by AdsController.CAN_SHOW_ADS.collectAsStateWithLifecycle()

    if (canShowAds) {
        // The context is read only inside the visible branch, where it supplies string resources
        // and launches the activity from the click handler.
        val context = LocalContext.current

        Box(
            Modifier.padding(top = 8.dp)
                .fillMaxWidth()
                .height(60.dp)
                .background(Style.Color.primary)
        ) {
            // Ticket-style notches on both edges of the banner
            Box(Modifier.fillMaxHeight().align(Alignment.TopEnd)) {
                // Both edge boxes are emitted before the row, so in the Box stacking order they
                // sit underneath the icon and text; the two calls differ only in alignment and the
                // final boolean argument.
                TicketDetails().TicketEdgeCanvas(Modifier, 8, Style.Color.background, true)
            }
            Box(Modifier.fillMaxHeight().align(Alignment.TopStart)) {
                TicketDetails().TicketEdgeCanvas(Modifier, 8, Style.Color.background, false)
            }
            Row {
                Box(
                    modifier = Modifier.fillMaxHeight().padding(start = 15.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The tint uses the same color as the edge decorations and the button fill, so
                    // all three contrast with the primary-colored banner.
                    Image(
                        painter = painterResource(id = R.drawable.remover_ads),
                        contentDescription = context.getString(R.string.remove_ads),
                        modifier = Modifier.size(46.dp),
                        colorFilter = ColorFilter.tint(Style.Color.background)
                    )
                }
                // weight(1f) gives the column all the row width left after the icon box, so the
                // centered message sits in the remaining space.
                Column(
                    Modifier.fillMaxHeight().weight(1f).padding(top = 4.dp, end = 10.dp, bottom = 6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        context.getString(R.string.remover_ads_msg),
                        modifier = Modifier.padding(bottom = 3.dp),
                        color = Style.Color.background,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Style.Font.audiowide,
                        textAlign = TextAlign.Center)
                    // Modifier order matters: clip precedes background so the fill gets rounded
                    // corners, and clickable comes after clip and height so the ripple and touch
                    // area match the 37 dp rounded shape inside the 24 dp side insets.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Style.Color.background)
                            .height(37.dp)
                            .clickable(onClick = {
                                context.startActivity(Intent(context, RemoveAdsActivityV2::class.java))
                            }),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label reuses the icon's content-description string, and Kotlin's
                        // uppercase() converts it without depending on the device locale.
                        Text(
                            context.getString(R.string.remove_ads).uppercase(),
                            modifier = Modifier.padding(bottom = 0.dp),
                            color = Style.Color.white,
                            fontSize = 13.sp,
                            fontFamily = Style.Font.audiowide,
                            textAlign = TextAlign.Center)
                    }

                }
            }
        }
    }
}

@Preview(showBackground = false)
@Composable
fun preview() {
    // The preview still reads the shared flag, so it draws nothing unless that flag's current
    // value is true.
    RemoverAdsBanner()
}
