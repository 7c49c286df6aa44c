/*
 * Renders a TV search page with a search bar above a body that shows a spinner, an empty-result
 * message or a results grid, chosen from the view model's isSearching flag and searchResults list.
 * Each change to the query is stored locally and passed straight to viewModel.searchGames. Results
 * fill a five-column grid keyed by game id. A trailing grid item asks the view model for more
 * results when it is composed, which gives pagination. Clicking a card hands its Game to the
 * caller's onGameClick.
 */
package app.norvinia.tv.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState

import app.norvinia.models.Game
import app.norvinia.tv.components.TvGameCard
import app.norvinia.tv.components.TvSearchBar
import app.norvinia.tv.viewmodel.TvViewModel
import app.norvinia.util.Style

/**
 * TV Search Screen
 * Uses TvLazyVerticalGrid with pagination.
 */
@Composable
fun TvSearchScreen(
    viewModel: TvViewModel,
    onGameClick: (Game) -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the typed text across activity recreation, while the results
    // themselves live in the view model.
    var query by rememberSaveable { mutableStateOf("") }
    // The grid state is created above the branches, so the grid's scroll position is kept while
    // the spinner or the empty message briefly replaces it.
    val gridState = rememberTvLazyGridState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Style.Color.background)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Search bar
        TvSearchBar(
            query = query,
            onQueryChange = { newQuery ->
                query = newQuery
                viewModel.searchGames(newQuery)
            },
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The spinner shows only while no results exist. If isSearching is true with ten results
        // already listed, this check fails and the grid stays on screen.
        if (viewModel.isSearching && viewModel.searchResults.isEmpty()) {
            // Loading state
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Style.Color.primary)
            }
        } else if (query.isNotBlank() && viewModel.searchResults.isEmpty() && !viewModel.isSearching) {
            // Empty search state
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The message needs a non-blank query, so a blank query with no results falls to
                // the else branch and shows an empty grid.
                Text(
                    text = "Nenhum resultado encontrado",
                    color = Style.Color.textColor3,
                    fontSize = 16.sp,
                    fontFamily = Style.Font.audiowide
                )
            }
        } else {
            // Search results grid
            TvLazyVerticalGrid(
                columns = TvGridCells.Fixed(5),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Keys must be unique, because lazy grids throw when two items share a key, so
                // searchResults must not hold two games with the same id.
                items(viewModel.searchResults, key = { it.id }) { game ->
                    TvGameCard(
                        game = game,
                        onClick = { onGameClick(game) }
                    )
                }

                // Load more trigger
                if (viewModel.searchResults.isNotEmpty()) {
                    // The lazy grid composes this last item only when it nears the viewport, so
                    // reaching the end of the list starts the next page.
                    item {
                        // The effect runs each time this item enters composition, for example
                        // after it is scrolled out of view and back in.
                        LaunchedEffect(Unit) {
                            // Nothing here guards against repeated calls or the end of the
                            // results, so any such check must live in loadMoreSearchResults.
                            viewModel.loadMoreSearchResults()
                        }
                    }
                }
            }
        }
    }
}
