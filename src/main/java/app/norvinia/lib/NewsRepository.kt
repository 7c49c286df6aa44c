/*
 * Builds the paged game flow with a page size of 12 and a new GamesPagingSource each time the
 * Pager needs one.
 */
package app.norvinia.lib

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import app.norvinia.models.Game
import app.norvinia.network.ApiInterface

import kotlinx.coroutines.flow.Flow

class NewsRepository(private val newsApiService: ApiInterface) {
    fun getNews(): Flow<PagingData<Game>> {
        return Pager(
            config = PagingConfig(pageSize = 12),
            pagingSourceFactory = { GamesPagingSource(newsApiService) }
        ).flow
    }
}
