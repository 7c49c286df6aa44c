package app.norvinia

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of visible items that only emits while the last list item is visible.
 */
class CategoryVisibleItemsFlow(
    private val upstream: Flow<List<LazyListItemInfo>>,
    private val listState: LazyListState
) : Flow<List<LazyListItemInfo>> {
    override suspend fun collect(collector: FlowCollector<List<LazyListItemInfo>>) {
        // Each collect wraps its own downstream collector in a new filter, which reads listState's
        // current layoutInfo for every emission.
        upstream.collect(CategoryVisibleItemsFlowCollector(collector, listState))
    }
}
