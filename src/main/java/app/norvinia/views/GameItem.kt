/*
 * Draws one card in a grid of games: a normal card shows the logo, a strip of view count and
 * rating, and the title, while a card whose game is flagged as an ad keeps the same footprint and
 * puts a native ad in it. The only input is the Game plus outer padding and a highlight flag, and
 * the highlight flag just switches which theme colours the card and its inner pills use. Taps open
 * the game's details for normal cards only.
 */
package app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norvinia.ads.AdsController
import app.norvinia.models.Game
import app.norvinia.util.Style

import coil.compose.rememberAsyncImagePainter

import com.pelreno.lemuroid.R

@Composable
fun GameItem(
    game: Game,
    padding: Dp,
    highlighted: Boolean = false,
) {
    // Read here, during composition, because the click lambda and the getString calls below need a
    // Context but cannot read LocalContext themselves.
    val context = LocalContext.current

    // By default the card uses background2 and the small stat pills use background; highlighting
    // moves both one step, so the card gets background4 and the pills get background2.
    var background2 = Style.Color.background2
    var background = Style.Color.background

    if (highlighted) {
        background2 = Style.Color.background4
        background = Style.Color.background2
    }

    // The 5dp rounded clip comes before background and clickable, so the colour and the ripple
    // both stay inside the rounded corners.
    Box(
        modifier = Modifier
            .padding(padding)
            .clip(RoundedCornerShape(5.dp))
            .background(background2)
            .clickable {
                // Ad cards ignore taps at this level, so a tap on an ad card never opens game
                // details.
                if (!game.isAds)
                    openGameDetails(game, context)
            },
    ) {
        // The ad branch and the game branch must produce the same size so that ad cards line up
        // with game cards in the grid.
        if (game.isAds) {
            Box {
                // Empty boxes reserve the card's size for the ad laid over them
                Column {
                    // Same ratio as the logo area in the game branch: height is width times
                    // 1.4545…, so a 110dp-wide card gets a 160dp-tall picture area.
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f / 1.4545454545f)
                            .fillMaxWidth()
                    ){

                    }
                    // Matches the 36dp title row of a game card.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                    ){
                    }
                }

                // matchParentSize sizes this box to the placeholder column without adding to its
                // size, so the ad fills exactly the picture area plus the 36dp row.
                Box(
                    modifier = Modifier.matchParentSize()
                ) {
                    // The game's id is passed to the ad call as a string.
                    AdsController.ShowInGamesNativeAd(LocalContext.current, game.id.toString())
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Logo area; the stats strip below is drawn on top of the image, not beneath it.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f / 1.4545454545f)
                        .fillMaxWidth()
                ) {
                    // Fit keeps the whole logo visible inside the tall box, leaving empty bands if
                    // the image's shape differs.
                    Image(
                        painter = rememberAsyncImagePainter(game.logo),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )

                    // Box children stack at the top start, so this strip covers the top of the
                    // logo. Its height is width divided by 3.7052631, so a 110dp-wide card gets a
                    // strip about 29.7dp tall filled with the card colour.
                    Box(
                        modifier = Modifier
                            .aspectRatio(3.7052631f)
                            .fillMaxWidth()
                            .background(background2)
                    ) {
                        // Inside 4dp padding the row holds the views pill, a spacer and the rating
                        // pill, in that order.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Views pill takes 30% of the row's width; the rating pill gets what
                            // is left after the spacer.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.3f)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(background)
                            ) {
                                Column {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                    ) {
                                        Image(
                                            painter = painterResource(R.drawable.eye_icon),
                                            contentDescription = context.getString(R.string.icon),
                                            modifier = Modifier
                                                .align(Alignment.Center)
                                                .size(12.dp)
                                                .padding(top = 1.dp),
                                            alignment = Alignment.Center,
                                            colorFilter = ColorFilter.tint(Style.Color.textColor)
                                        )
                                    }

                                    // The negative offset moves the count 1.5dp up toward the eye
                                    // icon without changing the measured layout.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxHeight()
                                            .offset(y = (-1.5).dp)
                                    ) {
                                        // Prints the views value as is, with no grouping or
                                        // shortening, on a single line.
                                        Text(
                                            text = "${game.views}",
                                            modifier = Modifier
                                                .padding(bottom = 0.dp)
                                                .align(Alignment.Center),
                                            color = Style.Color.textColor,
                                            fontSize = 8.sp,
                                            textAlign = TextAlign.Center,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                            // Fixed 4dp gap between the two pills.
                            Box(
                                modifier = Modifier
                                    .size(4.dp)
                            ) { }
                            // weight(1f) makes this pill take all width remaining after the 30%
                            // pill and the 4dp gap.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(background)
                            ) {
                                Column {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                    ) {
                                        // The rating bar is drawn even when the rating is zero;
                                        // only the text underneath changes.
                                        RatingBar(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(top = 1.dp),
                                            rating = game.rating,
                                            size = 10.dp,
                                        )
                                    }

                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxHeight()
                                    ) {
                                        // Only a rating of exactly 0.0 shows the no-reviews text;
                                        // any other value, even a very small one, is printed as a
                                        // number.
                                        if (game.rating == 0.0)
                                            Text(
                                                text = context.getString(R.string.no_reviews),
                                                modifier = Modifier
                                                    .padding(bottom = 3.dp)
                                                    .align(Alignment.Center),
                                                color = Style.Color.textColor,
                                                fontSize = 8.sp,
                                                textAlign = TextAlign.Center,
                                                maxLines = 1
                                            )
                                        else Text(
                                            text = "${game.rating}",
                                            modifier = Modifier
                                                .padding(bottom = 3.dp)
                                                .align(Alignment.Center),
                                            color = Style.Color.textColor,
                                            fontSize = 8.sp,
                                            textAlign = TextAlign.Center,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Fixed 36dp height, the same as the ad placeholder, so titles of one or two lines
                // keep every card the same height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                ) {
                    // Titles longer than two lines at 12sp are cut off at the second line.
                    Text(
                        text = game.title,
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .align(Alignment.Center),
                        color = Style.Color.textColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
            }
        }
    }
}
