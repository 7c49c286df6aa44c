// Stand-in for androidx.tv:tv-foundation lazy grids (androidx.tv.foundation.lazy.grid), only the
// members this app calls. Each composable hands on to Compose foundation's LazyVerticalGrid.
package androidx.tv.foundation.lazy.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** How the grid's columns are laid out. */
sealed class TvGridCells {
    internal abstract fun toGridCells(): GridCells

    /** Exactly count columns of equal width. */
    class Fixed(private val count: Int) : TvGridCells() {
        override fun toGridCells(): GridCells = GridCells.Fixed(count)
    }
}

typealias TvLazyGridState = LazyGridState

@Composable
fun rememberTvLazyGridState(): TvLazyGridState = rememberLazyGridState()

/** The receiver of TvLazyVerticalGrid's content: item and items add cells to the grid. */
class TvLazyGridScope internal constructor(private val scope: LazyGridScope) {
    fun item(key: Any? = null, content: @Composable LazyGridItemScope.() -> Unit) {
        scope.item(key = key, content = content)
    }

    fun <T> items(
        items: List<T>,
        key: ((item: T) -> Any)? = null,
        itemContent: @Composable LazyGridItemScope.(item: T) -> Unit,
    ) {
        scope.items(
            count = items.size,
            key = if (key != null) { index: Int -> key(items[index]) } else null,
        ) { index -> this.itemContent(items[index]) }
    }
}

@Composable
fun TvLazyVerticalGrid(
    columns: TvGridCells,
    modifier: Modifier = Modifier,
    state: TvLazyGridState = rememberTvLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: TvLazyGridScope.() -> Unit,
) {
    // Unlike the TV library's grid, which scrolls so the focused item stays at a set pivot offset,
    // this stub lays out a plain Compose foundation LazyVerticalGrid with its default scrolling.
    LazyVerticalGrid(
        columns = columns.toGridCells(),
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
    ) {
        TvLazyGridScope(this).content()
    }
}
