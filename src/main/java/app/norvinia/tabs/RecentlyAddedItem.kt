package app.norvinia.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norvinia.AppSettings
import app.norvinia.models.GamesViewModel
import app.norvinia.views.ContentTitles
import app.norvinia.views.GameItem
import com.pelreno.lemuroid.R

/**
 * The home screen's "recently added" grid: the view model's games in rows of
 * AppSettings.Mutable.columnSize. When the end of the grid scrolls into the window, the next page
 * is requested, as long as the server reported one and no load is running.
 * showRequestNotifications belongs to the notifications banner above and is not changed here.
 */
@Composable
fun RecentlyAddedItem(showRequestNotifications: MutableState<Boolean>, viewModel: GamesViewModel) {
    if (viewModel.games.isEmpty()) return
    val columns = AppSettings.Mutable.columnSize
    val windowHeight = LocalView.current.height

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.size(6.dp))
        Box(modifier = Modifier.padding(start = 3.dp)) {
            ContentTitles(stringResource(R.string.recently_added))
        }
        viewModel.games.chunked(columns).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                for (i in 0 until columns) {
                    val game = row.getOrNull(i)
                    Box(modifier = Modifier.weight(1f)) {
                        if (game != null) GameItem(game, GamesViewModel.padding)
                    }
                }
            }
        }
        // End marker: reaching it asks for the next page.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .onGloballyPositioned { coordinates ->
                    val top = coordinates.positionInWindow().y
                    if (top in 0f..windowHeight.toFloat() && viewModel.nextPage != 0 &&
                        !viewModel.state.loading.value && !viewModel.state.loadingMore.value &&
                        !viewModel.state.error.value
                    ) {
                        viewModel.loadGames()
                    }
                }
        )
    }
}
