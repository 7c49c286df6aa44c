package app.norvinia

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives visible items; when the last list item is visible, passes the value to the downstream collector.
 */
class CategoryVisibleItemsFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val listState: LazyListState
) : kotlinx.coroutines.flow.FlowCollector<T> {
    /**
     * The value must be a list of LazyListItemInfo or the casts throw. An empty list gives null
     * and is dropped. With no items, nothing matches -1.
     */
    override suspend fun emit(value: T) {
        // Attempt to find the last visible item's index from the casted list.
        val lastVisibleIndex: Int? = ((value as List<*>).lastOrNull() as LazyListItemInfo?)?.index

        // If the last visible item is the list's last item and the list is scrolled to its end (the
        // screen's one item holds the whole grid), allow the emission.
        if (lastVisibleIndex != null && lastVisibleIndex == listState.layoutInfo.totalItemsCount - 1 &&
            !listState.canScrollForward) {
            collector.emit(value)
        }
    }
}
