/*
 * Shows the TV home screen: it starts the initial load, shows a centered spinner until the view
 * model reports that loading is done, then builds a vertically scrolling column of game rows over
 * a dynamic background. Each row reports the image of its focused card, and that image and a
 * top-or-not flag are held in local state that drives the background. Scroll position feeds a
 * derived flag that asks the view model for more games near the end. A private composable draws a
 * hero card with the game's logo, title and shortened description.
 */
package app.norvinia.tv.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.tv.components.TvDynamicBackground
import app.norvinia.tv.components.TvGameRow
import app.norvinia.tv.components.TvGameRowFromManagers
import app.norvinia.tv.viewmodel.TvViewModel
import app.norvinia.util.Style
import coil.compose.AsyncImage

@Composable
fun TvHomeScreen(
    viewModel: TvViewModel,
    onGameClick: (Game) -> Unit,
    onGameManagerClick: (GameManager) -> Unit,
    modifier: Modifier = Modifier
) {
    // Load initial data
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs when the screen enters composition, not on recomposition; it
        // runs again if the screen leaves and re-enters.
        viewModel.loadInitialData()
    }

    // Show a centered loading indicator on the first load
    if (!viewModel.initialLoadDone) {
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = Style.Color.primary
            )
        }
        // Returning early means the scroll and focus state below are only created once loading is
        // done, so they start fresh at that point.
        return
    }

    val scrollState = rememberScrollState()
    var focusedImageUrl by remember { mutableStateOf<String?>(null) }
    var gradientFromTop by remember { mutableStateOf(true) }

    // Rastrear os últimos elementos focados
    fun onFocusedImage(imageUrl: String?, isFromTop: Boolean) {
        // A null image is ignored, so the background keeps showing the last focused image instead
        // of clearing.
        if (imageUrl != null) {
            focusedImageUrl = imageUrl
            // The flag is true only for the popular row and false for the other rows, so the
            // background gradient side follows which row has focus.
            gradientFromTop = isFromTop
        }
    }

    // Lógica para puxar mais jogos
    val showLoadMore by remember {
        // derivedStateOf reads the scroll values on every scroll change but only recomposes the
        // screen when the boolean result flips.
        derivedStateOf {
            val maxScroll = scrollState.maxValue
            val currentScroll = scrollState.value
            val threshold = 500
            // With maxValue 2000 the flag turns on at value 1500. The maxScroll > 0 check matters
            // when content fits the screen: maxValue 0 and value 0 give 0 >= -500, which would
            // otherwise be true and start loading without any scroll.
            maxScroll > 0 && currentScroll >= maxScroll - threshold
        }
    }

    // Atualizar jogos a cada atualização do scroll quando necessário
    if (showLoadMore && viewModel.canLoadMore()) {
        // Keyed on the games' count, so the effect launches each time this branch enters
        // composition and each time a page arrives while the end is still shown (a page can load
        // within one frame, leaving the branch in composition), not on every scroll.
        LaunchedEffect(viewModel.allGames.size) {
            viewModel.loadMoreGames()
        }
    }

    // The whole scrolling column is drawn as content of the background so the focused image sits
    // behind the rows.
    TvDynamicBackground(
        focusedImageUrl = focusedImageUrl,
        bgAtTop = gradientFromTop,
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Populares
            if (viewModel.popularGames.isNotEmpty()) {
                TvGameRow(
                    title = "Populares",
                    games = viewModel.popularGames,
                    onGameClick = { onGameClick(it) },
                    onFocusedImageChanged = { onFocusedImage(it, true) }
                )
            }

            // Recentes
            if (viewModel.allGames.isNotEmpty()) {
                TvGameRow(
                    title = "Adicionados Recentemente",
                    games = viewModel.allGames,
                    onGameClick = { onGameClick(it) },
                    onFocusedImageChanged = { onFocusedImage(it, false) }
                )
            }

            // Favoritos
            if (viewModel.favoriteGames.isNotEmpty()) {
                TvGameRowFromManagers(
                    title = "Favoritos",
                    games = viewModel.favoriteGames,
                    onGameClick = { onGameManagerClick(it) },
                    onFocusedImageChanged = { onFocusedImage(it, false) }
                )
            }

            // Indicador de carregar mais
            if (viewModel.canLoadMore()) {
                // This spinner row adds 60dp of content while more games can load, which raises
                // the scroll state's maxValue and moves the load-more threshold down with it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.height(24.dp),
                        color = Style.Color.primary
                    )
                }
            }

            // Bottom space so the last row or spinner is not flush with the screen edge when
            // scrolled to the end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

// ---------------------------------------------------------------------------
// Featured hero banner
// ---------------------------------------------------------------------------

@Composable
private fun FeaturedBanner(
    game: Game,
    onClick: () -> Unit
) {
    // Padding comes before clip and background, so the rounded, colored card is inset 16dp inside
    // the 280dp box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(280.dp)
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Style.Color.background22),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = game.logo,
            contentDescription = game.title,
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxSize()
        )

        // Box stacks children in order, so this semi-transparent layer covers the image but stays
        // beneath the text column added after it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Style.Color.blackSemiTransparent)
        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(24.dp)
        ) {
            Text(
                text = game.title,
                color = Style.Color.white,
                fontFamily = Style.Font.audiowide,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            if (game.description.isNotBlank()) {
                // A 200-character description becomes its first 120 characters plus "..."; an
                // 80-character one is shown unchanged, and maxLines may still cut either to two
                // lines.
                Text(
                    text = game.description.take(120) + if (game.description.length > 120) "..." else "",
                    color = Style.Color.textColor2,
                    fontSize = 14.sp,
                    maxLines = 2,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}
