/*
 * Paging state for a screen; only loading and errorVisible are Compose state, so only their
 * changes recompose the UI.
 */
package app.norvinia.models

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GamePagination : ViewModel() {
    var nextPage: Int = 1
    var loading =
        mutableStateOf(true)
    var errorVisible = mutableStateOf(false)
    var isLoadingMore = false
    var errorToastShowed = false
    var maxPages: Int = 0
    var maxGamesPerPage: Int = 0
}
