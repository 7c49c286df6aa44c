package com.pelreno.lemuroid.app.norvinia.models

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Paging state for a game list, kept in a ViewModel; errorVisible and loading are Compose state,
 * so their readers recompose when they change.
 */
class GamePagination : ViewModel()
{
    var nextPage = 1;
    var isLoadingMore = false;
    var errorVisible = mutableStateOf(false)
    var loading = mutableStateOf(true)
    var errorToastShowed: Boolean = false;
    var maxPages: Int = 0;
    var maxGamesPerPage: Int = 0;
}
