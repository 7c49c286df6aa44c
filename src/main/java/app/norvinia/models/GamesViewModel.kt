/*
 * Pages games from the API into one observable list, adding an ad placeholder to some batches.
 * loadGames skips the call while one runs or once nextPage is 0, sets the flags in state and
 * enqueues a Retrofit call. Its callback either passes the page to addGames and stores the reply's
 * nextPage, where 0 marks the last page, or reports an error. addGames trims each batch to whole
 * grid rows and carries the overflow into the next batch.
 */
package app.norvinia.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.norvinia.AppSettings
import app.norvinia.ads.AdsController
import app.norvinia.network.ApiInterface
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GamesViewModel : ViewModel() {

    companion object {
        val padding = 3.dp
    }

    val state = GameViewModelState()

    val games = mutableStateListOf<Game>()
    var nextPage: Int = 1
    var gamesLoaded by mutableStateOf(false)
    var moreIconVisible = mutableStateOf(false)
    var initialLoadDone by mutableStateOf(false)
    var onErrorLoadMore = {}
    var firstLoaded = false
    var downVisiblePosition = 0
    private var addedGamesCount = 0
    val popularGames = mutableStateListOf<Game>()
    val recommendedGames = mutableStateListOf<Game>()

    /**
     * Batch numbers, counted by addedGamesCount from 1, that may get an ad: the 1st, 3rd and 5th
     * batches qualify, the 2nd and 4th do not.
     */
    val showAdsPeriod =
        listOf(1, 3, 5, 8, 13, 19, 25, 35, 40, 60)

    private val gamesToNextPage = mutableStateListOf<Game>()

    fun loadGames(category: Int? = null) {

        state.error.value = false

        // Only one page request runs at a time, and none after the last page (nextPage 0); the
        // error flag is cleared even when the call is skipped.
        if (state.loadingMore.value || state.loading.value || nextPage == 0) return

        // The full loading flag is raised only until a first page succeeds; requests after page 1
        // raise loadingMore instead.
        if (!gamesLoaded) {
            state.loading.value = true
        }

        if (nextPage > 1) state.loadingMore.value = true

        val locale = Locale.getDefault()
        val lang = locale.language
        val columnSize = AppSettings.Mutable.columnSize

        val callback = object : Callback<GameResponse> {
            override fun onFailure(call: Call<GameResponse>, t: Throwable) {

                state.loading.value = false
                state.loadingMore.value = false

                // Before any page has loaded, a failure becomes the error state; after that the
                // onErrorLoadMore hook is called and the loaded games stay.
                if (!gamesLoaded) {
                    state.error.value = true
                } else {
                    onErrorLoadMore()
                }
            }

            override fun onResponse(
                call: Call<GameResponse>,
                response: Response<GameResponse>
            ) {

                if (response.body() != null) {

                    val nextPageHere = response.body()!!.nextPage
                    // Shown only when a page after the first arrived and yet another page remains.
                    if (nextPage > 1 && nextPageHere != 0) {
                        moreIconVisible.value = true
                    }

                    gamesLoaded = true
                    state.loading.value = false
                    state.loadingMore.value = false
                    addGames(response.body()!!.games, nextPageHere == 0)

                    // nextPage still holds the page just requested here, so highlights come only
                    // from page 1's reply.
                    if (nextPage == 1) {
                        popularGames.addAll(response.body()!!.highlights)
                    }

                    nextPage = nextPageHere

                } else {

                    state.loading.value = false
                    state.loadingMore.value = false

                    if (!gamesLoaded) {
                        state.error.value = true
                    } else {
                        onErrorLoadMore()
                    }
                }
            }
        }

        if (category != null) {
            // Category's games
            ApiInterface.create().getCategoryGames(
                category, nextPage, lang
            ).enqueue(callback)
        } else {
            // Main games
            ApiInterface.create().getGames(
                nextPage, lang
            ).enqueue(callback)
        }
    }

    private fun addGames(newGames: List<Game>, lastPage: Boolean) {

        // Four rows at the current column count: with 3 columns a batch may hold 12 entries, an ad
        // slot included.
        val gamesCapacity = AppSettings.Mutable.columnSize * 4
        val listGamesToAdd = newGames.toMutableList()

        addedGamesCount++

        var addCount = 0
        // Reserve one slot when this batch number is in showAdsPeriod and ads may be shown.
        if (willAddAds()) addCount = 1

        if (gamesToNextPage.size > 0) {
            // Held games were stored last first, so inserting each at index 0 puts them back in
            // their original order ahead of the new page.
            for (g in gamesToNextPage) {
                listGamesToAdd.add(0, g)
            }
            gamesToNextPage.clear()
        }

        // After the last page nothing is held back, as no later page would bring it.
        if (!lastPage && listGamesToAdd.size + addCount > gamesCapacity) {
            // Example: capacity 12, one ad slot, 15 games: indices 11 to 14 move to
            // gamesToNextPage, leaving 11 games and room for the ad.
            for (i in listGamesToAdd.size - 1 downTo 0) {
                if (i > (gamesCapacity - 1 - addCount)) {
                    gamesToNextPage.add(listGamesToAdd[i])
                    listGamesToAdd.removeAt(i)
                }
            }
        }

        games.addAll(addAdsInGames(listGamesToAdd))
    }

    private fun willAddAds(): Boolean {
        return showAdsPeriod.contains(addedGamesCount)
                && AdsController.CAN_SHOW_ADS.value
    }

    private fun addAdsInGames(gamesToAdd: List<Game>): List<Game> {

        if (showAdsPeriod.contains(addedGamesCount)
            && AdsController.adsInGamesLoaded
            && AdsController.CAN_SHOW_ADS.value
            && gamesToAdd.size > 4
        ) {

            val list = gamesToAdd.toMutableList()
            // The ad goes at an index from 3 to size minus 2, never among the first three or last;
            // size above 4 keeps this range non-empty, so 5 games give index 3.
            val incompleteInList = (3 until list.size - 1).random()
            val gameAd = Game()
            gameAd.isAds = true
            gameAd.id = addedGamesCount
            list.add(incompleteInList, gameAd)
            return list.toList()
        }

        return gamesToAdd
    }

    /**
     * True only after firstLoaded is set and while no request runs and no error is shown.
     */
    fun canLoadMoreGames() =
        firstLoaded && !state.loadingMore.value && !state.loading.value && !state.error.value
}
