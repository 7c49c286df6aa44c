/*
 * Renders one game tile for a grid: either a native ad slot when the game is flagged as an ad, or
 * a cover image with a stats strip over its top and a title below. GameItem3 picks two background
 * shades from the highlight flag. It passes them and its rounded shape down to StatsOverlay, so
 * the strip and its inner blocks match the tile. StatsOverlay builds its labels through roundViews
 * and a one-decimal format. When there is no rating it falls back to a string resource. Only
 * non-ad tiles act on taps.
 */
package app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.ads.AdsController
import app.norvinia.models.Game
import app.norvinia.util.Style
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.pelreno.lemuroid.R
import kotlin.math.floor

@Composable
fun GameItem3(
    game: Game,
    padding: Dp,
    isHighlighted: Boolean = false // Switches the item to the highlighted color scheme
) {
    val context = LocalContext.current
    
    // Background colors depend on the highlight state
    val bgColor = remember(isHighlighted) { if (isHighlighted) Style.Color.background4 else Style.Color.background2 }
    // Highlighted tiles use background4 outside and background2 for the inner blocks. Plain tiles
    // use background2 outside and background inside, so both layers shift together.
    val bgColor2 = remember(isHighlighted) { if (isHighlighted) Style.Color.background2 else Style.Color.background }
    // The shape is remembered without keys, so one instance is kept across recompositions and
    // shared with the stats blocks.
    val borderRadius = remember { RoundedCornerShape(4.dp) }

    Box(
        modifier = Modifier
            .padding(padding)
            .clip(borderRadius)
            .background(bgColor)
            .clickable {
                // Ad tiles keep the clickable modifier, but a tap on them does nothing here.
                if (!game.isAds) {
                    openGameDetails(game, context)
                }
            },
        contentAlignment = Alignment.TopStart



    ) {
        if(game.isAds){
            // The game's id, as a string, is handed to the ad controller in place of any cover or
            // title content.
            AdsController.ShowInGamesNativeAd(context, game.id.toString())
        }
        else{
            // Game Image
            Column(
                modifier = Modifier.fillMaxWidth(),

            ) {


                // The height is width divided by 0.6875, so a 110dp-wide tile gets a 160dp-tall
                // image area.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.6875f),

                    contentAlignment = Alignment.TopStart,

                    ) {
                    // Fit scaling keeps the whole logo visible, so the tile background can show
                    // around it. Memory and disk caching let scrolled-back tiles reuse earlier
                    // loads.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(data = game.logo)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .build(),
                            contentScale = ContentScale.Fit
                        ),
                        contentDescription = game.title,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.matchParentSize()
                    )
                    // The overlay is drawn after the image inside the same TopStart box, so it
                    // sits over the top edge of the cover.
                    StatsOverlay(views = game.views, rating = game.rating, bgColor = bgColor, bgColor2 = bgColor2, borderRadius = borderRadius)
                }

                // Title at the bottom
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The fixed 36dp box keeps one-line and two-line titles at the same tile
                    // height. Text beyond two lines is cut with an ellipsis.
                    Text(
                        text = game.title,
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = Style.Color.textColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }

    }
}


@Composable
private fun StatsOverlay(views: Int, rating: Double, bgColor: Color, bgColor2: Color, borderRadius: Shape) {
    val context = LocalContext.current
    // The keyed remember recomputes the label only when the view count changes. The derived state
    // reads no other state.
    val viewsText by remember(views) { derivedStateOf { roundViews(views) } }
    val ratingText by remember(rating) {
        derivedStateOf {
            // A zero or negative rating gives null, and the text below then shows the no_reviews
            // string.
            if (rating > 0) {
                // The string is formatted with the default locale, so the decimal separator
                // follows the device; 3.76 becomes "3.8".
                String.format("%.1f", rating)
            } else null
        }
    }

    // The strip height is width divided by 3.7052631, about 29.7dp for a 110dp-wide tile.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3.7052631f)
            .background(bgColor),

    ) {

        // Stats row
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Views Block
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .fillMaxHeight()
                    .clip(borderRadius)
                    .background(bgColor2),
                contentAlignment = Alignment.Center
            ) {
                Column(

                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Eye icon
                    Icon(
                        painter = painterResource(R.drawable.eye_icon),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = Style.Color.textColor
                    )
                    Spacer(Modifier.width(2.dp))
                    // Views text

                    Text(
                        text = viewsText,
                        color = Style.Color.textColor,
                        fontSize = 8.sp
                    )
                }

            }

            // The views block takes 30% of the row width. The weighted rating block fills what is
            // left after this 4dp gap.
            Spacer(Modifier.width(4.dp))

            // Rating Block

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(borderRadius)
                    .background(bgColor2),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The bar gets the raw rating even when the label below falls back to the
                    // no-reviews text.
                    RatingBar2(rating = rating, size = 12.dp, modifier = Modifier
                        .padding(end = 2.dp))



                    Text(
                        text = ratingText ?: context.getString(R.string.no_reviews),
                        color = Style.Color.yellow,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                    )
                }

            }



        }
    }
}



// Below 1000 rounds down to a multiple of 50, otherwise to tenths of a thousand with a "k" suffix
fun roundViews(views: Int): String {
    // Integer division floors to a multiple of 50: 49 gives "+0" and 999 gives "+950". Negative
    // counts down to -49 also give "+0".
    return if (views < 1000) {
        "+${(views / 50) * 50}"
    } else {
        // Scaling by ten before flooring keeps one decimal that is always rounded down: 1234 gives
        // 1.2 and "+1.2k", and 15999 gives "+15.9k". A whole result such as 2000 drops the ".0"
        // and shows "+2k".
        val rounded = floor((views / 1000.0) * 10) / 10
        "+${if (rounded % 1.0 == 0.0) "${rounded.toInt()}k" else "${rounded}k"}"
    }
}
