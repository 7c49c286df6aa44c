package app.norvinia.views

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.norvinia.AppSettings
import app.norvinia.GameActivity
import app.norvinia.models.Game
import app.norvinia.models.GamesViewModel
import app.norvinia.util.Style
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.pelreno.lemuroid.R

/**
 * The view model's games as a grid of AppSettings.Mutable.columnSize columns, with its error,
 * loading and more-games indicators. The rows are not lazy, so the list can sit inside a lazy
 * column; the caller loads the pages. The error's retry reloads the first page of [category]
 * (null for Home's games).
 */
@Composable
fun GameListV3(gamesViewModel: GamesViewModel, category: Int? = null) {
    val itemPadding = GamesViewModel.padding
    val columnCount = AppSettings.Mutable.columnSize
    val context = LocalContext.current

    // The constant key makes this run once when the list enters composition. The toast callback
    // keeps the context from that first run.
    LaunchedEffect(true) {
        gamesViewModel.onErrorLoadMore = {
            Toast.makeText(
                context,
                context.getString(R.string.error_load_more_games),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(itemPadding),
            verticalArrangement = Arrangement.Top
        ) {
            // One row per chunk; the last row is padded with empty cells so each stays the same
            // width.
            gamesViewModel.games.chunked(columnCount).forEach { row ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    for (i in 0 until columnCount) {
                        val game = row.getOrNull(i)
                        Box(modifier = Modifier.weight(1f)) {
                            if (game != null) GameItem(game = game, padding = itemPadding)
                        }
                    }
                }
            }
        }

        // The full-screen error shows only while nextPage is still 1, meaning the first page
        // failed. Failures on later pages go to the toast registered above.
        if (gamesViewModel.state.error.value && gamesViewModel.nextPage == 1) {
            ErrorLoadGames(
                onReload = {
                    gamesViewModel.nextPage = 1
                    gamesViewModel.loadGames(category)
                }
            )
        }

        if (gamesViewModel.state.loading.value) {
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

        // Later pages spin at the bottom so the loaded items stay in view.
        if (gamesViewModel.state.loadingMore.value) {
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

        if (gamesViewModel.moreIconVisible.value) {
            Box(
                modifier = Modifier
                    .padding(vertical = 20.dp, horizontal = 0.dp)
                    .width(38.dp)
                    .height(38.dp)
                    .clip(RoundedCornerShape(19.dp))
                    .background(Style.Color.primary)
                    .align(Alignment.BottomCenter)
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
