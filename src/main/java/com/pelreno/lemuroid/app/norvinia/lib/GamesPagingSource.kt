package com.pelreno.lemuroid.app.norvinia.lib

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelreno.lemuroid.app.norvinia.ApiInterface
import com.pelreno.lemuroid.app.norvinia.models.Game
import java.util.Locale

/**
 * Pages are numbered from 1 and only load forward, because prevKey is always null.
 */
class GamesPagingSource(
    private val appApi: ApiInterface,
) : PagingSource<Int, Game>() {

    override fun getRefreshKey(state: PagingState<Int, Game>) =
        // We need to get the previous key (or next key if previous is null) of the page
        // that was closest to the most recently accessed index.
        // Anchor position is the most recently accessed index
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> =
        try {
            val lang = Locale.getDefault().language
            // A null key means the first load or a refresh, which starts at page 1.
            val next = params.key ?: 1
            val response = appApi.getGamesV2(page = next, lang = lang)
            Log.d("ADDDXS", "carregando")

            // An empty page ends paging; otherwise the next key is this page plus one, e.g. page 3
            // gives nextKey 4.
            LoadResult.Page(
                data = response.games,
                prevKey = null,
                nextKey = if(response.games.isEmpty()) null else next + 1
            )
        } catch (e: Exception) {
            Log.d("ADDDXS", e.message.toString())
            // Any failure becomes LoadResult.Error, so the paging library reports it and can retry
            // instead of crashing the collector.
            LoadResult.Error(e)
        }
}
