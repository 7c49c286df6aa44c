package app.norvinia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import app.norvinia.models.GamesViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Synchronizes scroll offset with ViewModel.
 */
suspend fun categoryOffsetScroll(
    listState: LazyListState,
    gamesViewModel: GamesViewModel,
    currentOffset: MutableIntState
) {
    // snapshotFlow emits only on change, and collectLatest cancels a still-running handler when a
    // newer offset arrives.
    snapshotFlow { listState.firstVisibleItemScrollOffset }
        .collectLatest(CategoryOffsetCollector(gamesViewModel, currentOffset))
}

/**
 * Keeps the current offset and hides the more icon once the list is scrolled past the offset
 * saved when the last page load began.
 */
class CategoryOffsetCollector(
    private val gamesViewModel: GamesViewModel,
    private val currentOffset: MutableIntState
) : suspend (Int) -> Unit {
    override suspend fun invoke(scrollOffset: Int) {
        currentOffset.intValue = scrollOffset
        if (scrollOffset > gamesViewModel.downVisiblePosition && gamesViewModel.moreIconVisible.value) {
            gamesViewModel.moreIconVisible.value = false
        }
    }
}
