package com.pelreno.lemuroid.app.norvinia.views

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.GameActivity
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.Game
import com.pelreno.lemuroid.app.norvinia.models.GameViewModel

@Composable
fun GameListV3(
    columnCount: Int,
    controller: GameListController = GameListController()
) {
    val itemPadding: Dp = 3.dp
    val state = rememberLazyGridState()
    val viewModel: GameViewModel = viewModel()
    val games: List<Game> = viewModel.games
    val context = LocalContext.current

    // The constant key makes this run once when the list enters composition, not on each
    // recomposition. The toast callback keeps the context from that first run.
    LaunchedEffect(true) {
        viewModel.loadGames()
        viewModel.setOnErrorLoadMore {
            Toast.makeText(
                context,
                context.getString(R.string.error_load_more_games),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(itemPadding),
            state = state
        ) {
            // Keys must be unique in a lazy grid, so two games with the same id make it throw. The
            // existing request runs on every composition of the last item, not just once.
            itemsIndexed(games, key = { _, game -> game.id }) { index, game ->
                GameItem(game = game, padding = itemPadding)
                // Reaching the last item requests the next page.
                if (index == games.size - 1) viewModel.loadGames()
            }
        }

        // The full-screen error shows only while nextPage is still 1, meaning the first page
        // failed. Failures on later pages go to the toast registered above, and the loaded list
        // stays visible.
        if (viewModel.state.error.value && viewModel.nextPage == 1) {
            ErrorLoadGames(
                onRetry = {
                    viewModel.nextPage = 1
                    viewModel.loadGames()
                }
            )
        }

        if (viewModel.state.loading.value) {
            // A 19dp corner radius on a 38dp square makes the box a circle.
            Box(
                modifier = Modifier
                    .width(38.dp)
                    .height(38.dp)
                    .clip(RoundedCornerShape(19.dp))
                    .background(color = Style.Color.background)
                    .align(Alignment.Center)
            ) {
                LoadingAnimation()
            }
        }

        // The first load spins in the centre. Later pages spin at the bottom so the loaded items
        // stay in view.
        if (viewModel.state.loadingMore.value) {
            Box(
                modifier = Modifier
                    .padding(vertical = 20.dp, horizontal = 0.dp)
                    .width(38.dp)
                    .height(38.dp)
                    .clip(RoundedCornerShape(19.dp))
                    .background(color = Style.Color.background)
                    .align(Alignment.BottomCenter)
            ) {
                LoadingAnimation()
            }
        }

        if (viewModel.moreIconVisible.value) {
            Box(
                modifier = Modifier
                    .padding(vertical = 20.dp, horizontal = 0.dp)
                    .width(38.dp)
                    .height(38.dp)
                    .clip(RoundedCornerShape(19.dp))
                    .background(Style.Color.primary)
                    .align(Alignment.BottomCenter)
                    .clickable {

                    }
            ) {
                Image(
                    painter = painterResource(R.drawable.double_down_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(Style.Color.darkTextColor)
                )
            }
        }
    }
}

/**
 * The game travels to GameActivity as a JSON string, so every field sent must be serializable by
 * Jackson.
 */
fun openGameDetails(game: Game, context: Context) {
    val mapper = jacksonObjectMapper()
    // This lets Jackson serialize fields directly, including private ones without getters.
    mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
    // With this off, a type with no serializable properties is written as {} instead of throwing.
    mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)

    val gameJson = mapper.writeValueAsString(game)
    val intent = Intent(context, GameActivity::class.java)
    intent.putExtra("gameJson", gameJson)
    context.startActivity(intent)
}
