/*
 * Turns visible-item snapshots into a stream that fires only when the list's last item is shown,
 * and each time loads another page if the view model allows it. It then stores the current scroll
 * offset for watchScrollOffset and halts any fling.
 */
package app.norvinia.tabs

import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import app.norvinia.models.GamesViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

// Loads the next page whenever the last list item becomes visible.
public suspend fun watchLastItemVisible(
    gamelistscroll: LazyListState,
    viewModel: GamesViewModel,
    currentoffset: MutableIntState
) {
    // This one-second wait matches the delay checkFirstLoad uses before it sets initialLoadDone.
    delay(1000)

    snapshotFlow { gamelistscroll.layoutInfo.visibleItemsInfo }
        .let { flow -> LastItemVisibleFlow(flow, gamelistscroll) }
        .distinctUntilChanged()
        .collectLatest {
            // A nextPage of 0 blocks loading.
            if (viewModel.canLoadMoreGames() && viewModel.initialLoadDone &&
                viewModel.gamesLoaded && viewModel.nextPage != 0) {
                viewModel.loadGames()
                viewModel.downVisiblePosition = currentoffset.intValue
            }
            // This runs on every emission, whether or not a page was requested.
            gamelistscroll.stopScroll()
        }
}
