package app.norvinia.tabs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import app.norvinia.models.GamesViewModel
import kotlinx.coroutines.flow.collectLatest

// Tracks the scroll offset and hides the "more" icon once the list is scrolled past the saved position.
public suspend fun watchScrollOffset(
    gamelistscroll: LazyListState,
    viewModel: GamesViewModel,
    currentoffset: MutableIntState
) {
    snapshotFlow { gamelistscroll.firstVisibleItemScrollOffset }
        .collectLatest { scrollOffset ->
            currentoffset.intValue = scrollOffset
            // Compares the offset within the first visible item, not an absolute position, with
            // the offset saved when the last page load began.
            if (scrollOffset > (viewModel.downVisiblePosition)) {
                if (viewModel.moreIconVisible.value) {
                    viewModel.moreIconVisible.value = false
                }
            }
        }
}
