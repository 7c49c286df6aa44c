/*
 * Builds the TV games page from a row of filter labels over a five-column grid. The selected
 * filter decides which of the view model's two lists feeds the grid and how that list is narrowed.
 * Each label's look follows the same filter value, so the label highlight and the grid contents
 * always change together.
 */
package app.norvinia.tv.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import app.norvinia.gamesManager.model.GameStatus
import app.norvinia.models.GameManager
import app.norvinia.tv.components.TvGameCardFromManager
import app.norvinia.tv.components.tvFocusable
import app.norvinia.tv.viewmodel.TvViewModel
import app.norvinia.util.Style

/**
 * TV "My Games": the games in the user's list, narrowed by a [DownloadFilter]. Focusing a filter
 * selects it; selecting a card hands its GameManager to [onGameSelected].
 */
@Composable
fun TvDownloadsScreen(
    model: TvViewModel,
    onGameSelected: (GameManager) -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the chosen filter across activity recreation. It starts at ALL.
    var filter by rememberSaveable { mutableStateOf(DownloadFilter.ALL) }
    // Status is read from each game's Compose holder, so a game moves between filters as it changes.
    val games = when (filter) {
        DownloadFilter.ALL -> model.installedGames
        // The status sets do not overlap. An INSTALLED game appears under INSTALLED only, and a
        // WAITING_DOWNLOAD, DOWNLOADING or INSTALLING game appears under DOWNLOADING only. A game
        // with any other status shows under ALL alone, or under FAVORITES if it is in that list.
        DownloadFilter.INSTALLED -> model.installedGames.filter { it.statusMutable.value == GameStatus.INSTALLED }
        DownloadFilter.DOWNLOADING -> model.installedGames.filter {
            it.statusMutable.value in listOf(GameStatus.WAITING_DOWNLOAD, GameStatus.DOWNLOADING, GameStatus.INSTALLING)
        }
        // FAVORITES reads a separate list from the view model instead of filtering installedGames
        // by status.
        DownloadFilter.FAVORITES -> model.favoriteGames
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Style.Color.background)
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Labels appear in the enum's declaration order. The highlighted one is whichever
            // equals the current filter, drawn in primary with dark text.
            DownloadFilter.values().forEach { f ->
                Text(
                    text = f.label,
                    modifier = Modifier
                        .onFocusChanged { if (it.isFocused) filter = f }
                        .tvFocusable()
                        .background(
                            if (f == filter) Style.Color.primary else Style.Color.background22,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    color = if (f == filter) Style.Color.darkTextColor else Style.Color.textColor,
                    fontSize = 15.sp,
                    fontFamily = Style.Font.audiowide
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Five fixed columns regardless of screen width, with 16dp between cards in both
        // directions.
        TvLazyVerticalGrid(
            columns = TvGridCells.Fixed(5),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keys are the game ids, which lets the grid keep each card's state when the filter
            // reorders or drops items. Lazy grids require these keys to be unique.
            items(games, key = { it.id }) { gm ->
                TvGameCardFromManager(gameManager = gm, onClick = { onGameSelected(gm) })
            }
        }
    }
}
