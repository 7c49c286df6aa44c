package app.norvinia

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
