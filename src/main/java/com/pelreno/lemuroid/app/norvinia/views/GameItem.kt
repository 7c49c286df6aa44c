/*
 * Draws one card in a game grid: either a native ad slot or a game tile with a cover image, a
 * view-count and rating strip over the cover, and a title row. The darkness flag picks two shades,
 * with color1 for the card body and strip and color2 for the small badges. Both branches build the
 * same footprint, a 0.6875 aspect-ratio box over a 36 dp row, so ad cards and game cards line up
 * in one grid. Tapping a game card passes the game and the context captured during composition to
 * openGameDetails, and tapping an ad card does nothing here.
 */
package com.pelreno.lemuroid.app.norvinia.views

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Text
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
import coil.compose.rememberAsyncImagePainter
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.AdsController
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.Game

/**
 * The padding argument becomes spacing outside the rounded card, and darkness defaults to false,
 * the lighter pair of shades.
 */
@Composable
fun GameItem(game: Game, padding: Dp, darkness: Boolean = false) {
    // The context is read here because the clickable lambda is not composable and cannot read
    // LocalContext.current itself.
    val context = LocalContext.current
    // With darkness false the card uses background2 and the badges background; with darkness true
    // they use background4 and background2, so a dark card's badges share the light card's body
    // shade.
    val color1 = if (!darkness) Style.Color.background2 else Style.Color.background4
    val color2 = if (!darkness) Style.Color.background else Style.Color.background2
    // Padding comes before clip and background so the gap sits outside the rounded corners;
    // clickable comes after clip so its ripple stays inside the rounded shape.
    Box(
        Modifier
            .padding(padding)
            .clip(RoundedCornerShape(5.dp))
            .background(color1)
            .clickable {
                // The handler is attached to ad cards too, but this guard makes the tap a no-op
                // for them.
                if (!game.isAds()) {
                    openGameDetails(game, context)
                }
            }
    ) {
        if (game.isAds()) {
            Box() {
                // Empty boxes give the ad card the same size as a game card
                Column() {
                    // An aspect ratio of 0.6875 is width over height, so a card 110 dp wide gets a
                    // 160 dp tall area, matching the cover box of the game branch.
                    Box(
                        modifier = Modifier
                            .aspectRatio(0.6875f)
                            .fillMaxWidth()
                    ) {

                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                    ) {

                    }
                }
                // matchParentSize takes the size the empty Column already gave the parent without
                // taking part in that measurement, so the ad fills the game-card footprint instead
                // of setting it.
                Box(modifier = Modifier.matchParentSize()) {
                    AdsController.ShowInGamesNativeAd(LocalContext.current)
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The cover area is a Box, so the strip declared after the image is drawn on top
                // of it at the top-start corner.
                Box(
                    modifier = Modifier
                        .aspectRatio(0.6875f)
                        .fillMaxWidth()
                ) {
                    // Coil loads game.logo asynchronously, and the remembered painter keeps the
                    // request across recompositions.
                    val painter = rememberAsyncImagePainter(game.logo)
                    // ContentScale.Fit keeps the whole logo visible and leaves empty bands when
                    // its shape differs from the 0.6875 box.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                    // Height is width divided by 3.7052631; at 110 dp wide the strip is about 29.7
                    // dp tall and covers the top of the logo.
                    Box(
                        modifier = Modifier
                            .aspectRatio(3.7052631f)
                            .fillMaxWidth()
                            .background(color1)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(4.dp)
                        ) {
                            // The views badge takes 30% of the row's width after its 4 dp padding;
                            // the spacer and the weighted rating badge below share the rest.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.3f)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(color2)
                            ) {
                                Column() {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                    ) {
                                        // The 1 dp top padding is inside the 12 dp size, so the
                                        // eye icon draws in an 11 dp tall area, tinted to the text
                                        // color.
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
                                    // The negative offset moves the count 1.5 dp up toward the
                                    // icon without changing the space it is laid out in.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxHeight()
                                            .offset(y = (-1.5).dp)
                                    ) {
                                        // The count is shown unformatted, and with maxLines 1 a
                                        // number wider than the badge is cut off rather than
                                        // wrapped.
                                        Text(
                                            text = game.views.toString(),
                                            modifier = Modifier
                                                .padding(
                                                    start = 0.dp,
                                                    top = 0.dp,
                                                    end = 0.dp,
                                                    bottom = 0.dp
                                                )
                                                .align(Alignment.Center),
                                            color = Style.Color.textColor,
                                            fontSize = 8.sp,
                                            textAlign = TextAlign.Center,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                            Box(modifier = Modifier.size(4.dp))
                            // weight(1f) gives this badge all the row width left after the 30%
                            // badge and the 4 dp spacer.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(color2)
                            ) {
                                Column() {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                    ) {
                                        // RatingBar receives the raw rating and a 10 dp size, and
                                        // fills the badge width above the numeric label.
                                        RatingBar(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(top = 1.dp),
                                            value = game.rating,
                                            size = 10.dp
                                        )
                                    }
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxHeight()
                                    ) {
                                        // Only an exact 0.0 counts as having no reviews: 0.0 shows
                                        // the no_reviews string, while 4.5 shows "4.5" and 4.0
                                        // shows "4.0" from Double.toString.
                                        if (game.rating == 0.0) {
                                            Text(
                                                text = context.getString(R.string.no_reviews),
                                                modifier = Modifier
                                                    .padding(
                                                        start = 0.dp,
                                                        top = 0.dp,
                                                        end = 0.dp,
                                                        bottom = 3.dp
                                                    )
                                                    .align(Alignment.Center),
                                                color = Style.Color.textColor,
                                                fontSize = 8.sp,
                                                textAlign = TextAlign.Center,
                                                maxLines = 1
                                            )
                                        } else {
                                            Text(
                                                text = game.rating.toString(),
                                                modifier = Modifier
                                                    .padding(
                                                        start = 0.dp,
                                                        top = 0.dp,
                                                        end = 0.dp,
                                                        bottom = 3.dp
                                                    )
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
                }
                // The fixed 36 dp height keeps every card the same height however long the title
                // is, and it is the same height as the ad branch's filler row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                ) {
                    // At 12 sp the title wraps to at most two centred lines, and any further text
                    // is cut off.
                    Text(
                        text = game.title,
                        modifier = Modifier
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp,
                            )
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
