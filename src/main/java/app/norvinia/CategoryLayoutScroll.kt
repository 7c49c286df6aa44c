package app.norvinia

import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import app.norvinia.models.GamesViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * After a short delay, reacts to the list being scrolled to its last item.
 */
suspend fun categoryLayoutScroll(
    listState: LazyListState,
    gamesViewModel: GamesViewModel,
    activity: CategoryActivity,
    currentOffset: MutableIntState
) {
    // Observation starts after one second, beginning with the list state at that moment.
    delay(1000)
    // Equal end-of-list lists emit once, and collectLatest cancels a running handler when a newer
    // list arrives.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo }
        .let { CategoryVisibleItemsFlow(it, listState).distinctUntilChanged() }
        .collectLatest(CategoryLayoutScrollCollector(gamesViewModel, activity, listState, currentOffset))
}

/**
 * Loads the category's next page when the last item shows, then halts the scroll there.
 */
class CategoryLayoutScrollCollector(
    private val gamesViewModel: GamesViewModel,
    private val activity: CategoryActivity,
    private val listState: LazyListState,
    private val currentOffset: MutableIntState
) : suspend (List<LazyListItemInfo>) -> Unit {
    override suspend fun invoke(items: List<LazyListItemInfo>) {
        // A nextPage of 0 means the server has no further page.
        if (gamesViewModel.canLoadMoreGames() && gamesViewModel.initialLoadDone &&
            gamesViewModel.gamesLoaded && gamesViewModel.nextPage != 0) {
            gamesViewModel.loadGames(activity.category)
            // Saved so CategoryOffsetCollector hides the more icon once scrolled past it.
            gamesViewModel.downVisiblePosition = currentOffset.intValue
        }
        listState.stopScroll()
    }
}
