/*
 * Pages through a game list from the API into Compose state, adding one ad placeholder per page
 * when ads are allowed. loadGames enqueues a Retrofit call for nextPage. The callback appends the
 * games, moves nextPage forward and clears the loading flags in state. The first load sets loading
 * and later pages set loadingMore, which blocks a second request while one is running. Failures
 * before any success set state.error; later failures call onErrorLoadMore.
 */
package app.norvinia.models

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.norvinia.ads.AdsController
import app.norvinia.network.ApiInterface
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.schedule
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameViewModel() : ViewModel() {
    val state = GameViewModelState()
    val games = mutableStateListOf<Game>()
    var gamesLoaded =  false
    var nextPage = 1
    /**
     * Turns true when a later page arrives and false again 2000 ms afterwards.
     */
    var moreIconVisible = mutableStateOf(false)
    var lastSizeLoadedMore = 0
    /**
     * Called when a page after the first one fails. It does nothing by default.
     */
    var onErrorLoadMore : () -> Unit = {}

    fun loadGames() {
        state.error.value = false

        // Only later pages set this flag, so this guard stops a second request for the same page.
        if (state.loadingMore.value) return //current load more in progress

        if (!gamesLoaded)
            state.loading.value = true

        if (nextPage > 1)
            state.loadingMore.value = true

        val language = Locale.getDefault().language
        val call = ApiInterface.create().getGames(page = nextPage, lang = language)

        call.enqueue(object : Callback<GameResponse> {
            override fun onResponse(
                call: Call<GameResponse>,
                response: Response<GameResponse>
            ) {
                if (response.body() != null){

                    // Reads loadingMore before it is reset below, so the icon only appears for
                    // pages after the first.
                    if (state.loadingMore.value) {
                        moreIconVisible.value = true
                        val timer = Timer()
                        // The Timer runs this on its own thread and then cancels itself so that
                        // thread ends.
                        timer.schedule(2000L) {
                            moreIconVisible.value = false
                            timer.cancel()
                        }
                    }

                    gamesLoaded = true
                    state.loading.value = false
                    state.loadingMore.value = false
                    // The server chooses the next page number.
                    nextPage = response.body()!!.nextPage
                    games.addAll(addAdsInGames(response.body()!!.games))

                } else {
                    state.loading.value = false
                    state.loadingMore.value = false

                    if (!gamesLoaded)
                        state.error.value = true
                    else
                        onErrorLoadMore()
                }
            }

            override fun onFailure(call: Call<GameResponse>, t: Throwable) {
                state.loading.value = false
                state.loadingMore.value = false

                if (!gamesLoaded)
                    state.error.value = true
                else
                    onErrorLoadMore()
            }
        })
    }

    /**
     * For example, 5 games give index range {3}, so the ad lands at index 3 and there are 6 items.
     * The range always leaves at least three games before the ad and two after it.
     */
    private fun addAdsInGames(gamesToAdd : List<Game>) : List<Game>{

        // Inserts an ad placeholder at a random position after the first three games
        val gamesWithAds = gamesToAdd.toMutableList()


        if (AdsController.adsInGamesLoaded  && AdsController.CAN_SHOW_ADS.value && gamesToAdd.size > 4){

            val game = Game()
            game.isAds = true

            gamesWithAds.add(
                (3 until gamesWithAds.size-1).random(),
                game
            )
        }


        return gamesWithAds.toList()
    }
}
