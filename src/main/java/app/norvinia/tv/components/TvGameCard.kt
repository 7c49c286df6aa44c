/*
 * Draws two TV poster cards, one for a Game and one for a GameManager download item, each a fixed
 * 180dp column with a poster, an overlay and a one-line title. Both keep their own focus flag, set
 * only by the focus callback on the outer column; that flag drives a scale animation, the border
 * width and colour, and the title colour. On gaining focus, each card passes its logo to
 * onFocusChange and launches a scroll request that keeps extra width visible to its left. On
 * losing focus, each passes null. The Game card overlays a views-and-rating strip, and the manager
 * card overlays a progress bar while downloading.
 */
package app.norvinia.tv.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.util.Style
import app.norvinia.util.Utils
import app.norvinia.views.RatingBar
import app.norvinia.views.roundViews
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.pelreno.lemuroid.R
import kotlinx.coroutines.launch
import app.norvinia.gamesManager.model.GameStatus

/** Large focusable poster card for TV — optimized for D-pad focus navigation. */
@Composable
fun TvGameCard(
    game: Game,
    modifier: Modifier = Modifier,
    f: Float? = null,
    onFocusChange: ((String?) -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The context builds the Coil image request and reads string resources for the icon
    // description and the no-reviews label.
    val context = LocalContext.current
    // This flag is remembered per card and written only from onFocusChanged, so every focus-driven
    // visual change follows the real focus target below.
    var isFocused by remember { mutableStateOf(false) }

    // The scale eases between 1.0 and 1.10 over 150 ms, so a focused 180dp card draws at about
    // 198dp wide.
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.10f else 1.0f,
        animationSpec = tween(150),
        label = "cardScale",
    )

    // Scroll the focused card into view, keeping extra room before it
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // bringIntoView is a suspend call, so it needs a scope tied to this composition; the launch is
    // cancelled if the card leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // This stays IntSize.Zero until the first measure pass, so a focus event before layout would
    // request a rect with zero right and bottom edges.
    var cardSize by remember { mutableStateOf(IntSize.Zero) }
    // This is a margin converted to pixels, not the device width. For example, at density 2.0,
    // 278dp becomes 556px, used as the rect's negative left edge.
    val screenWidthPx = with(LocalDensity.current) { 278.dp.toPx() }

    // Order matters: onSizeChanged sits before graphicsLayer, so it reports the unscaled size.
    // onFocusChanged sits before focusable, so it observes that focus target.
    Column(
        modifier = modifier
            .width(180.dp)
            .onSizeChanged { cardSize = it }
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusChanged { 
                isFocused = it.isFocused
                // The logo is sent only on gaining focus, and null on losing it, so the caller
                // sees at most one non-null logo at a time.
                onFocusChange?.invoke(if (it.isFocused) game.logo else null)
                if (it.isFocused) {
                    coroutineScope.launch {
                        // The rect is in the card's own coordinates and reaches screenWidthPx to
                        // the left of the card's origin. The scrolling parent therefore scrolls
                        // until that leading space and the whole card are visible, not just the
                        // card.
                        bringIntoViewRequester.bringIntoView(
                            Rect(
                                left = -screenWidthPx,
                                top = 0f,
                                right = cardSize.width.toFloat(),
                                bottom = cardSize.height.toFloat(),
                            )
                        )
                    }
                }
            }
            .graphicsLayer {
                // Scaling in the graphics layer changes only drawing, not layout, so neighbouring
                // cards do not move when one grows and instead get overdrawn.
                scaleX = scale
                scaleY = scale
            }
            .clickable(onClick = onClick)
            .focusable(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Width 180dp at aspect ratio 0.6875 gives a poster height of 180 / 0.6875 ≈ 261.8dp. The
        // clip keeps the image and overlay inside the rounded corners.
        Box(
            modifier = Modifier
                .width(180.dp)
                .aspectRatio(0.6875f)
                .clip(RoundedCornerShape(8.dp))
                .then(
                    if (isFocused)
                        Modifier.border(4.dp, Style.Color.primary, RoundedCornerShape(8.dp))
                    else
                        Modifier.border(1.dp, Style.Color.background3, RoundedCornerShape(8.dp))
                )
        ) {
            // Poster image
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(game.logo)
                    .crossfade(200)
                    .size(360)
                    .scale(Scale.FILL)
                    .memoryCacheKey(game.logo)
                    .build(),
                contentDescription = game.title,
                contentScale = ContentScale.FillWidth, 
                alignment = Alignment.BottomCenter, 
                modifier = Modifier.fillMaxSize(),
            )

            // View count and rating
            Box(
                modifier = Modifier
                    .aspectRatio(3.7052631f)
                    .fillMaxWidth()
                    .background(Style.Color.background2)
            ) {
                // The strip above is sized by its aspect ratio, about 180 / 3.7052631 ≈ 48.6dp
                // tall at full card width. This row splits that strip into a views box and a
                // rating column.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(6.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // At 30% of the row's inner width (180dp minus 12dp padding = 168dp), the
                    // views box is about 50.4dp wide. The rating column gets what remains after
                    // the 4dp gap.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(.3f)
                            .clip(RoundedCornerShape(5.dp))
                            .background(Style.Color.background)
                    ) {
                        Column(
                            // View count
                            horizontalAlignment = Alignment.Start
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.eye_icon),
                                    contentDescription = context.getString(R.string.icon),
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .size(16.dp)
                                        .padding(top = 1.5.dp * 2),
                                    colorFilter = ColorFilter.tint(Style.Color.textColor),
                                )
                            }
                            // The offset shifts only where the count is placed, 1.5dp upward,
                            // without changing the box's measured size.
                            Box(modifier = Modifier.fillMaxWidth().fillMaxHeight().offset(y=(-1.5).dp)) {
                                Text(
                                    roundViews(game.views),
                                    modifier = Modifier
                                        .padding(bottom = 1.5.dp * 0)
                                        .align(Alignment.Center),
                                    color = Style.Color.textColor,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                    // This is an empty fixed box acting as a 4dp horizontal gap between the views
                    // box and the rating column.
                    Box(Modifier.size(4.dp))
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            RatingBar(
                                modifier = Modifier.fillMaxWidth().padding(
                                    top = 1.5.dp * 2
                                ),
                                rating = game.rating,
                                size = 16.dp
                            )
                        }
                        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                            // An exact 0.0 rating shows the localized no-reviews label in the
                            // normal text colour. Any other value is printed with toString in
                            // yellow, so 4.5 shows as "4.5".
                            if (game.rating == 0.0)
                                Text(
                                    context.getString(R.string.no_reviews),
                                    modifier = Modifier
                                        .padding(bottom = 1.5.dp * 2)
                                        .align(Alignment.Center),
                                    color = Style.Color.textColor,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                )
                            else
                                Text(
                                    game.rating.toString(),
                                    modifier = Modifier
                                        .padding(bottom = 1.5.dp * 2)
                                        .align(Alignment.Center),
                                    color = Style.Color.yellow,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                )
                        }
                    }
                }
            }
        }

        // The 6dp gap sits outside the clipped poster box, so the title is not affected by the
        // rounded clip.
        Spacer(Modifier.height(6.dp))

        // The title is limited to one line with an ellipsis, so long names never change the card's
        // height. Its colour follows the same focus flag as the border.
        Text(
            game.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            color = if (isFocused) Style.Color.primary else Style.Color.textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Style.Font.audiowide,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** TV card for a GameManager (download item). */
@Composable
fun TvGameCardFromManager(
    gameManager: GameManager,
    modifier: Modifier = Modifier,
    onFocusChange: ((String?) -> Unit)? = null,
    onClick: () -> Unit,
) {
    // This mirrors TvGameCard, but its data comes from the GameManager, and the scale animation
    // lasts 200 ms instead of 150 ms.
    val context = LocalContext.current
    var isFocused by remember { mutableStateOf(false) }

    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.10f else 1.0f,
        animationSpec = tween(200),
        label = "cardScale",
    )

    // Progress and status are read once per composition. The bar below uses these snapshot values,
    // updated whenever this function recomposes.
    val progress = gameManager.progressMutable.value
    val status = gameManager.statusMutable.value

    // Scroll the focused card into view, keeping extra room before it
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    var cardSize by remember { mutableStateOf(IntSize.Zero) }
    // With a 196dp leading margin, for example 392px at density 2.0, this card requests less room
    // to its left than the Game card's 278dp.
    val screenWidthPx = with(LocalDensity.current) { 196.dp.toPx() }

    // The modifier chain follows the same order as in TvGameCard, for the same reasons: size
    // before scaling, and the focus observer before the focus target.
    Column(
        modifier = modifier
            .width(180.dp)
            .onSizeChanged { cardSize = it }
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusChanged { 
                isFocused = it.isFocused
                // The manager's logo, not a Game's, goes to the caller on focus, and null on blur.
                onFocusChange?.invoke(if (it.isFocused) gameManager.logo else null)
                if (it.isFocused) {
                    coroutineScope.launch {
                        // The rect stretches from screenWidthPx left of the card to its measured
                        // right and bottom edges, so the scroll keeps that leading space in view.
                        bringIntoViewRequester.bringIntoView(
                            Rect(
                                left = -screenWidthPx,
                                top = 0f,
                                right = cardSize.width.toFloat(),
                                bottom = cardSize.height.toFloat(),
                            )
                        )
                    }
                }
            }
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clickable(onClick = onClick)
            .focusable(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The focused border here is 2dp, not 4dp. The background colour shows wherever the image
        // has not loaded or does not cover the poster.
        Box(
            modifier = Modifier
                .width(180.dp)
                .aspectRatio(0.6875f)
                .clip(RoundedCornerShape(8.dp))
                .then(
                    if (isFocused)
                        Modifier.border(2.dp, Style.Color.primary, RoundedCornerShape(8.dp))
                    else
                        Modifier.border(1.dp, Style.Color.background3, RoundedCornerShape(8.dp))
                )
                .background(Style.Color.background22)
        ) {
            // The memory cache key is the logo value, as in TvGameCard, so both card types reuse
            // one cached bitmap when they show the same logo.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(gameManager.logo)
                    .crossfade(200)
                    .size(360)
                    .scale(Scale.FILL)
                    .memoryCacheKey(gameManager.logo)
                    .build(),
                contentDescription = gameManager.title,
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.BottomCenter,
                modifier = Modifier.fillMaxSize(),
            )

            // Progress bar while the status is 5
            if (status == GameStatus.DOWNLOADING) {
                // The raw progress is divided by 100 for the indicator's 0 to 1 range, so 45 draws
                // 45% of the 4dp bar pinned to the poster's bottom edge.
                LinearProgressIndicator(
                    progress = { progress / 100f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .align(Alignment.BottomCenter),
                    color = Style.Color.primary,
                    trackColor = Style.Color.background4,
                )
            }
        }

        Spacer(Modifier.height(6.dp))

        Text(
            gameManager.title,
            color = if (isFocused) Style.Color.primary else Style.Color.textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Style.Font.audiowide,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        )
    }
}
