package app.norvinia.tabs

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on the visible items only while the last item of the list is among them.
class LastItemVisibleFlow(
    private val flow: Flow<List<LazyListItemInfo>>,
    private val listState: LazyListState
) : Flow<List<LazyListItemInfo>> {

    override suspend fun collect(
        collector: FlowCollector<List<LazyListItemInfo>>
    ) {
        flow.collect { items ->
            val lastItemInList = items.lastOrNull()
            // An empty list gives null, which matches no index, so nothing is emitted. With 10
            // items, emits only while index 9 is visible.
            if (lastItemInList?.index ==
                listState.layoutInfo.totalItemsCount - 1) {
                collector.emit(items)
            }
        }
    }

}
