/*
 * Exposes the repository's paged game stream to the UI, cached in the view model's scope.
 */
package com.pelreno.lemuroid.app.norvinia.lib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pelreno.lemuroid.app.norvinia.models.Game
import kotlinx.coroutines.flow.Flow

class GamesViewModel2 constructor(
    private val repository: NewsRepository,
) : ViewModel() {

    /**
     * The getter runs on each read, so each read builds a separate cached flow.
     */
    val breakingNews: Flow<PagingData<Game>>
        get() = repository.news.cachedIn(viewModelScope)
}
