/*
 * Exposes the repository's paged game flow to the UI, cached in viewModelScope.
 */
package app.norvinia.lib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import app.norvinia.models.Game

import kotlinx.coroutines.flow.Flow

class GamesViewModel2(private val repository: NewsRepository) : ViewModel() {
    fun getBreakingNews(): Flow<PagingData<Game>> {
        // cachedIn keeps loaded pages across collectors until the ViewModel is cleared.
        return repository.getNews().cachedIn(viewModelScope)
    }
}
