/*
 * Loads games page by page from getGamesV2 for the paging library, starting at page 1 and passing
 * the device's language code. Paging stops at the first empty page, and any exception is returned
 * as LoadResult.Error.
 */
package app.norvinia.lib

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.norvinia.models.Game
import app.norvinia.models.GameResponse
import app.norvinia.network.ApiInterface

import java.util.Locale

class GamesPagingSource(
    private val appApi: ApiInterface,
) : PagingSource<Int, Game>() {
    /**
     * Refresh key is the page around the anchor: previous key + 1, or next key - 1 when there is
     * no previous.
     */
    override fun getRefreshKey(state: PagingState<Int, Game>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> {
        return try {
            val language = Locale.getDefault().language;
            val page = params.key ?: 1
            val response: GameResponse = appApi.getGamesV2(page, language)
            Log.d("ADDDXS", "carregando")
            LoadResult.Page(
                data = response.games,
                prevKey = null,
                nextKey = if (response.games.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            Log.d("ADDDXS", e.message.toString())
            LoadResult.Error(e)
        }
    }
}
