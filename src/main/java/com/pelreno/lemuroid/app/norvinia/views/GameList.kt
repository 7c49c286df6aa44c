/*
 * Renders a vertically scrolling grid of game cards from a snapshot list, cutting the list into
 * rows of columnCount cards and filling any short final row with empty cells. The composable puts
 * remembered state holders into the controller, so code that keeps the same controller can show or
 * hide the centre loader, the bottom loader and a scroll-down button. One layout callback on the
 * scrolling column does several jobs: it records the height, detects when the end is reached,
 * calls onScrollEnd, hides the down button and publishes the scroll offset. Tapping a card turns
 * the game into JSON once, caches it and opens GameActivity with it.
 */
package com.pelreno.lemuroid.app.norvinia.views

import android.content.Intent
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.GameActivity
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Utils
import com.pelreno.lemuroid.app.norvinia.models.Game
import kotlinx.coroutines.launch

/**
 * columnCount must be positive, because chunked throws IllegalArgumentException for a size of zero
 * or less. The default controller argument is evaluated on every call, so a caller that wants to
 * read or toggle the overlay state has to build one controller and pass it each time.
 */
@Composable
fun GameList(
    games: SnapshotStateList<Game>,
    columnCount: Int,
    controller: GameListController = GameListController(),
    onScrollEnd: () -> Unit
) {
    // remember returns the same MutableState on every recomposition, so these assignments keep
    // pointing the controller at one stable holder. On the first composition, the value read from
    // the controller's current holder seeds it, so a loader switched on before the grid is first
    // shown stays visible. Later recompositions ignore the seed.
    controller.centerLoadingVisible = remember { mutableStateOf(controller.centerLoadingVisible.value) }
    controller.bottomLoadingVisible = remember { mutableStateOf(controller.bottomLoadingVisible.value) }
    // Unlike the two loaders, the down button always starts hidden on the first composition,
    // whatever the controller held before.
    controller.downVisible = remember { mutableStateOf(false) }

    // FIELD visibility ANY lets Jackson serialize fields of any visibility, not just public
    // getters. With FAIL_ON_EMPTY_BEANS off, an object that has no detectable properties is
    // written as {} instead of throwing. The mapper is built again on each recomposition.
    val om = jacksonObjectMapper()
        .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)

    val context = LocalContext.current
    val spacing = 3.dp
    val topHeight = Utils.getLogoHeight(context, spacing, columnCount)
    val coroutineScope = rememberCoroutineScope()

    // This is remembered, so it keeps the last height set by the positioning callback across
    // recompositions. The down button reads whatever value it holds at click time.
    var listHeight by remember { mutableStateOf(0) }
    // Reading the SnapshotStateList here makes GameList recompose when games change. For example,
    // 7 games with columnCount 3 give rows of sizes 3, 3 and 1.
    val gameRows = games.chunked(columnCount)
    val scrollState = rememberScrollState()
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(spacing)
                .verticalScroll(scrollState)
                .onGloballyPositioned { coordinates ->
                    listHeight = coordinates.size.height
                    // Any position within 3 px of the scroll maximum counts as the end. For
                    // example, with maxValue 2000, a value of 1997 triggers it. The callback runs
                    // again on each layout pass while this holds, so onScrollEnd can be called
                    // several times in a row. If the content fits without scrolling, maxValue is 0
                    // and the test is always true.
                    if (scrollState.value >= scrollState.maxValue - 3) {
                        controller.lastScrollEndPosition = scrollState.value
                        onScrollEnd()
                    }
                    // Once the button is visible, scrolling at least 5 px past the last recorded
                    // end position hides it. That can only happen after the content has grown. For
                    // example, with lastScrollEndPosition 1997, reaching 2002 hides it.
                    if (controller.downVisible.value && scrollState.value >= controller.lastScrollEndPosition + 5) {
                        controller.downVisible.value = false
                    }
                    // Written last, so the controller sees the offset from the same pass that the
                    // checks above used.
                    controller.scrollPosition = scrollState.value
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (row in gameRows) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Every row iterates the full columnCount slots, even when it holds fewer
                    // games. This keeps every cell at 1/columnCount of the row width.
                    for (i in 0 until columnCount) {
                        row.getOrNull(i)?.let { game ->
                            Box(
                                modifier = Modifier
                                    .padding(spacing)
                                    .weight(1f)
                                    .clip(
                                        RoundedCornerShape(5.dp)
                                    )
                                    .background(Style.Color.background2)
                                    .clickable {
                                        // The JSON is built only on the first tap and stored back
                                        // on the game, so later taps reuse it. Because every field
                                        // is visible to the mapper, the output also contains
                                        // gameJson itself, which is still empty at that moment.
                                        if (game.gameJson.isEmpty()) {
                                            game.gameJson = om.writeValueAsString(game)
                                        }
                                        // The cached JSON string is the only data that travels to
                                        // GameActivity, under the "gameJson" key.
                                        val intent = Intent(context, GameActivity::class.java)
                                        intent.putExtra("gameJson", game.gameJson)
                                        context.startActivity(intent)
                                    }
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // The aspect ratio is width over height, so a card 110 dp wide
                                    // gets a cover area 160 dp tall. ContentScale.Fit scales the
                                    // logo to fit inside this area without cropping.
                                    Box(
                                        modifier = Modifier.aspectRatio(0.6875f)
                                            .fillMaxWidth()
                                    ) {
                                        Image(
                                            painter = rememberAsyncImagePainter(model = game.logo),
                                            contentDescription = null,
                                            contentScale = ContentScale.Fit,
                                            modifier = Modifier.fillMaxSize()
                                        )
                                        // A Box stacks its children from the top-start corner, so
                                        // this strip is drawn over the top of the logo. Its height
                                        // follows from the width: a 110 dp card gives a strip
                                        // about 29.7 dp tall.
                                        Box(
                                            modifier = Modifier.aspectRatio(3.7052631f)
                                                .fillMaxWidth()
                                                .background(Style.Color.background2)
                                        ) {
                                            Row(
                                                modifier = Modifier.fillMaxWidth().padding(4.dp),
                                                horizontalArrangement = Arrangement.Start,
                                                verticalAlignment = Alignment.Top,
                                            ) {
                                                // The views badge takes 30% of the row's width after
                                                // its 4 dp padding. The rating badge, which has
                                                // weight, gets what is left after this badge and the
                                                // gap.
                                                Box(
                                                    modifier = Modifier.fillMaxWidth(0.3f).clip(
                                                        RoundedCornerShape(5.dp)
                                                    ).background(Style.Color.background)
                                                ) {
                                                    Column(
                                                        modifier = Modifier
                                                    ) {
                                                        Box(modifier = Modifier
                                                            .fillMaxWidth()
                                                        ) {
                                                            Image(
                                                                modifier = Modifier
                                                                    .align(Alignment.Center)
                                                                    .size(12.dp)
                                                                    .padding(top = spacing),
                                                                alignment = Alignment.Center,
                                                                painter = painterResource(id = R.drawable.eye_icon),
                                                                contentDescription = context.getString(R.string.icon),
                                                                colorFilter = ColorFilter.tint(
                                                                    Style.Color.textColor
                                                                )
                                                            )
                                                        }
                                                        // fillMaxHeight takes the strip height left below
                                                        // the eye icon, so the view count is centred in the
                                                        // rest of the badge.
                                                        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
                                                            Text(
                                                                modifier = Modifier
                                                                    .padding(bottom = spacing)
                                                                    .align(Alignment.Center),
                                                                text = game.views.toString(),
                                                                color = Style.Color.textColor,
                                                                fontSize = 8.sp,
                                                                textAlign = TextAlign.Center,
                                                                maxLines = 1
                                                            )
                                                        }
                                                    }
                                                }
                                                // A fixed 4 dp spacer between the views badge and
                                                // the rating badge.
                                                Box(modifier = Modifier.size(4.dp))
                                                // weight(1f) is measured after the other children,
                                                // so this badge gets the width left over from the
                                                // 30% badge and the spacer.
                                                Box(
                                                    modifier = Modifier.weight(1f).clip(
                                                        RoundedCornerShape(5.dp)
                                                    ).background(Style.Color.background)
                                                ) {
                                                    Column(
                                                        modifier = Modifier
                                                    ) {
                                                        Box(
                                                            modifier = Modifier
                                                                .fillMaxWidth()
                                                        ) {
                                                            RatingBar(
                                                                Modifier
                                                                    .fillMaxWidth()
                                                                    .padding(top = 2.dp),
                                                                game.rating,
                                                                fontSize = 10.dp
                                                            )
                                                        }
                                                        Box(
                                                            modifier = Modifier.fillMaxHeight().fillMaxWidth()
                                                        ) {
                                                            // Only an exact 0.0 rating shows the no-reviews
                                                            // text. Any other value is printed using
                                                            // Double.toString, for example 4.5.
                                                            if (game.rating == 0.0) {
                                                                Text(
                                                                    modifier = Modifier
                                                                        .padding(bottom = spacing)
                                                                        .align(Alignment.Center),
                                                                    text = context.getString(R.string.no_reviews),
                                                                    color = Style.Color.textColor,
                                                                    fontSize = 8.sp,
                                                                    textAlign = TextAlign.Center,
                                                                    maxLines = 1
                                                                )
                                                            } else {
                                                                Text(
                                                                    modifier = Modifier
                                                                        .padding(bottom = spacing)
                                                                        .align(Alignment.Center),
                                                                    text = game.rating.toString(),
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
                                    // The title area has a fixed height of 36 dp and at most two
                                    // lines, so every card in a row has the same height, however
                                    // long its title is.
                                    Box(
                                        modifier = Modifier.fillMaxWidth().height(36.dp)
                                    ) {
                                        Text(
                                            modifier = Modifier
                                                .padding(horizontal = 4.dp, vertical = 2.dp)
                                                .align(Alignment.Center),
                                            text = game.title,
                                            color = Style.Color.textColor,
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Center,
                                            maxLines = 2
                                        )
                                    }
                                }
                            }
                        } ?: run {
                            // An empty cell that still takes one weight share. In the 7-game,
                            // 3-column example, the last row gets one card and two of these, so
                            // that card keeps the same width as the cards above it.
                            Box(
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                }
            }
        }
        // This overlay is declared after the column, so it is drawn on top of the grid, centred in
        // the outer Box.
        if (controller.centerLoadingVisible.value) {
            Box(modifier = Modifier
                .width(38.dp)
                .height(38.dp)
                .clip(RoundedCornerShape(19.dp))
                .background(Style.Color.background)
                .align(Alignment.Center)
            ) {
                LoadingAnimation()
            }
        }
        // The bottom loader sits 20 dp above the bottom edge, in the same place as the down
        // button.
        if (controller.bottomLoadingVisible.value) {
            Box(modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 20.dp)
                .width(38.dp)
                .height(38.dp)
                .clip(RoundedCornerShape(19.dp))
                .background(Style.Color.background)
                .align(Alignment.BottomCenter)
            ) {
                LoadingAnimation()
            }
        }
        // If both this button and the bottom loader are visible, they share one spot, and this
        // button is drawn over the loader because it is declared later.
        if (controller.downVisible.value) {
            Box(modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 20.dp)
                .width(38.dp)
                .height(38.dp)
                .clip(RoundedCornerShape(19.dp))
                .background(Style.Color.primary)
                .align(Alignment.BottomCenter)
                .clickable(
                    onClick = {
                        coroutineScope.launch {
                            // The coroutine comes from rememberCoroutineScope, so it is cancelled
                            // if GameList leaves the composition. listHeight is read when the
                            // click happens, so it carries the last height recorded by the
                            // positioning callback.
                            scrollDown(controller, listHeight, scrollState)
                        }
                    }
                )
            ) {
                Image(
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    painter = painterResource(id = R.drawable.double_down_icon),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Style.Color.darkTextColor)
                )
            }
        }
    }
}
