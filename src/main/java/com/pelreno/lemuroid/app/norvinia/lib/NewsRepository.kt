/*
 * Builds a paged stream of games from the API, twelve items per page, through GamesPagingSource.
 */
package com.pelreno.lemuroid.app.norvinia.lib

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.pelreno.lemuroid.app.norvinia.ApiInterface
import com.pelreno.lemuroid.app.norvinia.models.Game
import kotlinx.coroutines.flow.Flow

class NewsRepository(private val newsApiService: ApiInterface) {

    /**
     * Each read creates a new Pager and flow. The factory makes a fresh paging source whenever
     * paging invalidates and reloads.
     */
    val news: Flow<PagingData<Game>>
        get() =
            Pager(
                config = PagingConfig(pageSize = 12),
                pagingSourceFactory = { GamesPagingSource(newsApiService) },
            ).flow
}
