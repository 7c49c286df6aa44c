/*
 * Builds the TV detail page for one game as a Compose screen. The top-level composable keeps the
 * install status and progress in local state, which a listener on the game's install manager
 * updates. It passes those values down to `GameDetailsText`, which picks the action buttons from
 * them. The scrollable left column stacks the header, the collapsible description, the metadata
 * chips and the review list. Reviews come from `TvViewModel`: they are requested once per game id
 * and then read back from `viewModel.gameReviews` and `viewModel.reviewsLoading` while rendering.
 * Every button and review card is made focusable so it can be reached and scrolled to with a
 * D-pad.
 */
package app.norvinia.tv.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.install.GameInstallManager
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.models.GameReview
import app.norvinia.tv.components.TvDynamicBackground
import app.norvinia.tv.components.tvFocusable
import app.norvinia.tv.viewmodel.TvViewModel
import app.norvinia.util.Style
import app.norvinia.util.Utils
import app.norvinia.views.RatingBar2
import app.norvinia.views.getLanguageFlag
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import app.norvinia.gamesManager.model.GameStatus

/**
 * TV game detail screen: loads the game's reviews, tracks its install status
 * and progress, and shows its details over a dynamic background.
 */
@Composable
fun TvGameDetailScreen(
    game: Game,
    viewModel: TvViewModel,
    onPlayGame: (GameManager) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = androidx.compose.ui.platform.LocalContext.current

    // Install state; status 9 marks a game without an install manager
    var statusState by remember { mutableIntStateOf(GameStatus.NOT_INSTALLED) }
    // Percent-style progress value (for example 45f for 45%); `GameOnProgress` divides it by 100
    // to size its bar.
    var progressState by remember { mutableFloatStateOf(0f) }

    // Load reviews for this game
    LaunchedEffect(game.id) {
        // Keyed on `game.id`, so opening a different game reloads the reviews, but recompositions
        // of the same game do not.
        viewModel.loadReviews(game.id)
    }

    // Per-game install listener, set up again when the game enters or leaves the list
    DisposableEffect(game.id, viewModel.installedGames.any { it.id == game.id }) {
        // The second key is recomputed on every composition, so when the game enters or leaves
        // `installedGames` the old listener is disposed and this block runs again against whatever
        // manager `getGameById` returns now.
        val currentGame = GameInstallManager.getGameById(game.id)
        // The first callback writes the status and the third writes the progress into this
        // screen's state; the second callback is ignored.
        val listener = GameManager.Listener(
            { status -> statusState = status },
            { },
            { progress -> progressState = progress }
        )
        // The current values are copied before the listener is attached, so the UI starts from the
        // manager's state instead of waiting for the next callback.
        if (currentGame != null) {
            statusState = currentGame.status
            progressState = currentGame.progress
            currentGame.addListener(listener)
        } else {
            // With no manager, the status is reset so a stale value from a previously tracked
            // manager does not linger.
            statusState = GameStatus.NOT_INSTALLED
        }
        // Detaches only the listener added above; when no manager was found there is nothing to
        // remove.
        onDispose { currentGame?.removeListener(listener) }
    }

    // Looked up again during composition, separately from the copy inside the effect, so a manager
    // that appears without the effect re-running is still seen.
    val gameManager = GameInstallManager.getGameById(game.id)

    // Refresh from cache
    if (gameManager != null && statusState == GameStatus.NOT_INSTALLED) {
        // Only overrides the not-installed value; any other status already held in state is left
        // for the listener to update.
        statusState = gameManager.status
    }

    TvDynamicBackground(
        focusedImageUrl = game.logo,
        modifier = modifier
    ) {
        val scrollState = rememberScrollState()

        // The single column takes 70% of the row's weight and nothing else is placed in the row,
        // so the remaining 30% on the right stays empty.
        Row(modifier = Modifier.fillMaxSize()) {

            // ── LEFT: Scrollable content area ──
            Column(
                modifier = Modifier
                    .weight(0.7f)
                    .fillMaxHeight()
                    .verticalScroll(scrollState)
                    .padding(start = 32.dp, end = 16.dp, top = 24.dp, bottom = 24.dp)
            ) {
                // ── GameDetailsText: cover art + meta + Download/Cancel + Favorite ──
                GameDetailsText(
                    game = game,
                    viewModel = viewModel,
                    textPrimaryColor = Style.Color.textColor,
                    textSecondaryColor = Style.Color.textColor2,
                    touchAreaModifier = Modifier.padding(0.dp),
                    onPlayGame = { gm -> onPlayGame(gm) },
                    statusR = statusState,
                    progressR = progressState
                )

                Spacer(modifier = Modifier.height(12.dp))

                // ── Description ──
                if (game.description.isNotBlank()) {
                    Text(
                        text = "SOBRE O JOGO",
                        color = Style.Color.textColor4,
                        fontSize = 20.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                        fontFamily = Style.Font.audiowide
                    )
                    Spacer(modifier = Modifier.height(6.dp))

                    // The header and spacing above sit inside the same blank check, so an empty
                    // description leaves no gap.
                    ExpandableDescription(game.description)

                    Spacer(modifier = Modifier.height(10.dp))
                }

                // ── Metadata chips ──
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each chip appears only when its field is non-blank; with all three blank,
                    // the row is empty but still followed by the 16dp spacer.
                    if (game.size.isNotBlank()) {
                        MetaChipWithIcon(
                            text = game.size,
                            icon = Icons.Filled.Storage
                        )
                    }
                    if (game.androidVersion.isNotBlank()) {
                        MetaChipWithIcon(
                            text = game.androidVersion,
                            icon = Icons.Filled.Android
                        )
                    }
                    if (game.gameLang.isNotBlank()) {
                        // The raw comma-separated language string is passed through;
                        // `LanguageFlagsChip` splits it.
                        LanguageFlagsChip(game.gameLang)
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // ── Reviews ──
                GameReview(
                    game = game,
                    viewModel = viewModel,
                    textPrimaryColor = Style.Color.textColor,
                    textSecondaryColor = Style.Color.textColor2,
                    touchAreaModifier = Modifier
                )
            }
        }
    }
}

// ══════════════════════════════════════════════════════════════════════════════
// Internal sub-composables
// ══════════════════════════════════════════════════════════════════════════════

/**
 * Cover art, title and rating, then the action for the install status: Download (9), preparing (0),
 * progress (5, 6), Play (2) or Try again (3); for a listed game, Cancel while it downloads and Favorite.
 */
@Composable
private fun GameDetailsText(
    game: Game,
    viewModel: TvViewModel,
    textPrimaryColor: Color,
    textSecondaryColor: Color,
    touchAreaModifier: Modifier,
    onPlayGame: (GameManager) -> Unit,
    statusR: Int,
    progressR: Float
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // May be null when the game is not in the view model's installed list; Play, Try again, Cancel
    // and Favorite all depend on it.
    val gm = viewModel.getInstalledGameForApiGame(game)
    Row(modifier = touchAreaModifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        // With a width of 160dp and an aspect ratio of 0.6875, the cover is about 232.7dp tall
        // (160 / 0.6875), cropped to fill that box.
        AsyncImage(
            model = game.logo,
            contentDescription = game.title,
            modifier = Modifier.width(160.dp).aspectRatio(0.6875f).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(20.dp))
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                text = game.title,
                color = textPrimaryColor,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Style.Font.audiowide
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                RatingBar2(game.rating, 16.dp)
                Spacer(modifier = Modifier.width(8.dp))
                // Shows the raw rating value next to the stars, for example "4.5  ·  2021".
                Text(text = "${game.rating}  ·  ${game.year}", color = textSecondaryColor, fontSize = 14.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The `when` has no else branch, so any status other than the five listed here
                // shows no primary action button.
                when (statusR) {
                    GameStatus.NOT_INSTALLED -> ActionButton("Baixar", isPrimary = true) { viewModel.downloadGame(context, game) }
                    GameStatus.WAITING_DOWNLOAD -> GamePreparingIndicator()
                    GameStatus.DOWNLOADING, GameStatus.INSTALLING -> GameOnProgress(progressR, statusR == GameStatus.INSTALLING)
                    // Does nothing when there is no installed-game entry, even though the status
                    // says installed.
                    GameStatus.INSTALLED -> ActionButton("Jogar", isPrimary = true) { gm?.let(onPlayGame) }
                    GameStatus.ERROR_DOWNLOAD -> ActionButton("Tentar novamente", isPrimary = true) { gm?.redownload(context) }
                }
                // Compares against raw numeric codes rather than the named constants used in the
                // `when` above, so these numbers must stay in line with the values of
                // `GameStatus`.
                if (gm != null && statusR in listOf(0, 5, 6)) {
                    ActionButton("Cancelar", isPrimary = false, isDanger = true) { viewModel.deleteGame(context, gm) }
                }
                if (gm != null) {
                    // The label is read from the manager's current favourite flag each time this
                    // composes, so it flips between the two words as that flag changes.
                    val label = if (gm.favoriteMutable.value) "Desfavoritar" else "Favoritar"
                    ActionButton(label, isPrimary = false) { viewModel.favoriteGame(context, gm) }
                }
            }
        }
    }
}

/**
 * The reviews [TvViewModel.loadReviews] fetched for this game, under the game's average rating.
 * Like the description, the section shows only when there is something in it.
 */
@Composable
private fun GameReview(
    game: Game,
    viewModel: TvViewModel,
    textPrimaryColor: Color,
    textSecondaryColor: Color,
    touchAreaModifier: Modifier
) {
    // The spinner does not stop the function; if reviews are already present, they render below
    // it.
    if (viewModel.reviewsLoading) CircularProgressIndicator(color = Style.Color.primary)
    // An empty list hides the whole section, including the header and average stars; while loading
    // with nothing yet, only the spinner is shown.
    if (viewModel.gameReviews.isEmpty()) return
    Column(modifier = touchAreaModifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "AVALIAÇÕES",
                color = textPrimaryColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Style.Font.audiowide
            )
            Spacer(modifier = Modifier.width(12.dp))
            RatingBar2(game.rating, 16.dp)
            Spacer(modifier = Modifier.width(6.dp))
            // The number is printed as stored, without rounding, beside stars drawn from the same
            // value.
            Text(text = "${game.rating}", color = textSecondaryColor, fontSize = 14.sp)
        }
        // Each card takes focus, so the D-pad can scroll the screen down through the reviews.
        viewModel.gameReviews.forEach { Box(Modifier.tvFocusable(scaleOnFocus = 1.02f)) { TvReviewItem(it) } }
    }
}

/**
 * Shows download or install progress as a bordered box at 60% of the available width, with a
 * translucent fill whose width follows the percentage and a label in the centre. For example, 45f
 * fills 0.45 of the inner width under a label reading "baixando" followed by
 * `Utils.formatProgress(45f)` and "%". The fill is aligned to the start edge, so it grows left to
 * right.
 */
@Composable
private fun GameOnProgress(progress: Float, isInstalling: Boolean) {
    val text = if (isInstalling) "instalando" else "baixando"
    Box(
        modifier = Modifier
            .fillMaxWidth(0.6f)
            .height(36.dp)
            .border(
                border = BorderStroke(2.dp, Style.Color.primary),
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Progress bar background
        Box(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxHeight()
                .fillMaxWidth(progress / 100f)
                .alpha(0.3f)
                .background(Style.Color.primary, RoundedCornerShape(4.dp))
                .align(Alignment.CenterStart)
        )
        // Progress text
        Text(
            text = "$text ${Utils.formatProgress(progress)}%",
            color = Style.Color.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Style.Font.audiowide,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Animated "preparando" label shown while the download is being prepared. A coroutine advances an
 * index through four dot frames every 300ms, so one full cycle takes 1.2s. The job is started
 * inside a DisposableEffect keyed on Unit, so it starts once per entry into composition and is
 * cancelled when the indicator leaves, for example when the status changes to downloading.
 */
@Composable
private fun GamePreparingIndicator() {
    val coroutineScope = rememberCoroutineScope()
    // Every frame is three characters, padded with spaces, so the label's character count stays
    // constant as the dots change.
    val dots = listOf("   ", ".  ", ".. ", "...")
    var index by remember { mutableIntStateOf(0) }

    DisposableEffect(Unit) {
        val job = coroutineScope.launch {
            while (true) {
                kotlinx.coroutines.delay(300)
                // The modulo wraps the index back to the start: after frame 3, (3 + 1) % 4 gives
                // 0.
                index = (index + 1) % dots.size
            }
        }
        onDispose { job.cancel() }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(0.6f)
            .height(36.dp)
            .border(
                border = BorderStroke(2.dp, Style.Color.primary),
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "preparando${dots[index]}",
            color = Style.Color.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Style.Font.audiowide
        )
    }
}

/**
 * Small rounded chip with a 14dp icon and a short text, on a background at 80% alpha. It is used
 * for the size and Android-version fields.
 */
@Composable
private fun MetaChipWithIcon(text: String, icon: ImageVector) {
    Row(
        modifier = Modifier
            .background(
                color = Style.Color.background3.copy(alpha = 0.8f),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Style.Color.textColor3
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = text,
            color = Style.Color.textColor3,
            fontSize = 13.sp
        )
    }
}

/**
 * Language chip that shows a globe icon followed by one flag per recognised code.
 */
@Composable
private fun LanguageFlagsChip(languages: String) {
    // For "pt, en" the split and trim give ["pt", "en"]; spaces around the commas do not matter.
    val countryCodes = languages.split(",").map { it.trim() }
    Row(
        modifier = Modifier
            .background(
                color = Style.Color.background3.copy(alpha = 0.8f),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Language,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Style.Color.textColor3
        )
        Spacer(modifier = Modifier.width(6.dp))
        countryCodes.forEachIndexed { i, code ->
            val flag = getLanguageFlag(code)
            // Codes for which `getLanguageFlag` returns null are skipped without any placeholder,
            // so an unknown code simply produces no flag.
            if (flag != null) {
                Image(
                    painter = painterResource(flag),
                    contentDescription = code,
                    modifier = Modifier.height(12.dp),
                    contentScale = ContentScale.FillHeight
                )
                // Spacing is decided by position in the full code list, not by how many flags were
                // actually drawn.
                if (i < countryCodes.size - 1) {
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}

/**
 * Description text collapsed to four lines, with a "Ver mais" / "Ver menos" toggle. The size
 * change is animated over 300ms by `animateContentSize` on the column.
 */
@Composable
private fun ExpandableDescription(text: String) {
    var isExpanded by remember { mutableStateOf(false) }
    // Set from the text layout, so the toggle appears only when the collapsed text is actually cut
    // off.
    var hasOverflow by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.animateContentSize(animationSpec = tween(300)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // `maxLines` switches between 4 and unlimited; the ellipsis only appears in the collapsed
        // state.
        Text(
            text = text,
            color = Style.Color.textColor2,
            fontSize = 14.sp,
            maxLines = if (isExpanded) Int.MAX_VALUE else 4,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 20.sp,
            onTextLayout = { textLayoutResult ->
                if (!isExpanded) hasOverflow = textLayoutResult.hasVisualOverflow
            }
        )
        // Keeping the toggle while expanded lets the user collapse again, since `hasOverflow`
        // keeps its last collapsed value.
        if (hasOverflow || isExpanded) {
            Spacer(modifier = Modifier.height(4.dp))
            // `clickable` plus `focusable` lets the D-pad reach and activate the toggle.
            Row(
                modifier = Modifier
                    .clickable { isExpanded = !isExpanded }
                    .focusable()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (isExpanded) "Ver menos" else "Ver mais",
                    color = Style.Color.primary,
                    fontSize = 13.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                )
                Icon(
                    imageVector = if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Style.Color.primary
                )
            }
        }
    }
}

/**
 * One review card: an avatar, then the name with its stars, an optional comment clipped to three
 * lines, and an optional date.
 */
@Composable
private fun TvReviewItem(review: GameReview) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Style.Color.background22.copy(alpha = 0.85f))
            .padding(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Avatar
        if (review.imageUrl.isNotBlank() && review.imageUrl != "x" && review.imageUrl != "null") {
            AsyncImage(
                model = review.imageUrl,
                contentDescription = review.name,
                modifier = Modifier
                    .size(36.dp)
                    .clip(androidx.compose.foundation.shape.CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(androidx.compose.foundation.shape.CircleShape)
                    .background(review.colorSelected),
                contentAlignment = Alignment.Center
            ) {
                // The first character of the name is upper-cased on the coloured circle; an empty
                // name shows "?".
                Text(
                    text = if (review.name.isNotEmpty()) review.name.first().uppercase() else "?",
                    color = Style.Color.white,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Content
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 pushes the stars to the right edge of the card and lets a long name
                // take the remaining width.
                Text(
                    text = review.name,
                    color = Style.Color.textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                // The star count is converted to Double to match the rating bar's parameter.
                RatingBar2(review.stars.toDouble(), 14.dp)
            }
            // Comment and date each appear only when non-blank, together with their 2dp spacer.
            if (review.comment.isNotBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = review.comment,
                    color = Style.Color.textColor2,
                    fontSize = 13.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }
            if (review.date.isNotBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = review.date,
                    color = Style.Color.textColor4,
                    fontSize = 11.sp
                )
            }
        }
    }
}

/**
 * Focusable text button used for every action on the screen. It grows to 105% over 150ms when
 * focused, and its colours come from three flags. Primary buttons keep the primary colour whether
 * focused or not. Danger buttons turn red only while focused. Other buttons switch to a lighter
 * background on focus.
 */
@Composable
private fun ActionButton(
    text: String,
    isPrimary: Boolean,
    isDanger: Boolean = false,
    onClick: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.05f else 1.0f,
        animationSpec = tween(150), label = "btnScale"
    )

    // Order matters: `isPrimary` is checked first, so a button marked both primary and danger
    // never turns red.
    val bgColor = when {
        isPrimary -> Style.Color.primary
        isDanger && isFocused -> Style.Color.red
        isFocused -> Style.Color.background3
        else -> Style.Color.background22
    }
    val textColor = when {
        isPrimary -> Style.Color.darkTextColor
        isDanger && isFocused -> Style.Color.white
        else -> Style.Color.textColor
    }

    Text(
        text = text,
        color = textColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Style.Font.audiowide,
        modifier = Modifier
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .background(bgColor, RoundedCornerShape(8.dp))
            .onFocusChanged { isFocused = it.isFocused }
            .clickable(onClick = onClick)
            .focusable()
            .padding(horizontal = 24.dp, vertical = 12.dp)
    )
}
