/*
 * Runs a paged game search against ApiInterface and shows the results in a grid. searchAgain
 * starts a new query by resetting pagination and clearing the adapter, then searchGames asks for
 * page nextPage in the device language. Each good response appends games to the HomeGamesAdapter
 * built by loadView and moves nextPage on, and the scroll listener from loadView calls searchGames
 * again at the bottom of the list. loadView has to run first for results to appear, and context
 * must be set for load-more error toasts.
 */
package app.norvinia.tabs.controllers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.norvinia.AppSettings
import app.norvinia.models.GamePagination
import app.norvinia.models.GameResponse
import app.norvinia.native_.HomeGamesAdapter
import app.norvinia.network.ApiInterface
import app.norvinia.util.Utils
import app.norvinia.views.GameListController

import com.pelreno.lemuroid.R

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchTabController {
    var context: Context? = null
    var gameListController: GameListController = GameListController()
    val gamePagination: GamePagination = GamePagination()
    private var homeGamesAdapter: HomeGamesAdapter? = null
    var inputService: TextInputService? = null
    var focusRequester: FocusRequester? = null
    /**
     * Set true when a response has a body with no games; cleared at the start of every searchGames
     * call.
     */
    var nothingFound: MutableState<Boolean> = mutableStateOf(false)

    var view: View? = null
    val padding: Dp = 3.dp
    /**
     * Last non-empty query from searchAgain, reused by the scroll listener when it asks for
     * further pages.
     */
    private var query = ""
    /**
     * Increased for each request; a callback whose captured id no longer matches is dropped, so a
     * slower earlier response cannot mix into newer results.
     */
    private var searchRequestId = 0

    fun searchAgain(query: String) {
        // An empty query is ignored, leaving the current results and pagination as they were.
        if(query.length > 0) {
            inputService?.hideSoftwareKeyboard()
            this.query = query

            gamePagination.maxPages = 0
            Handler(Looper.getMainLooper()).post {
                homeGamesAdapter?.clearGames()
            }
            homeGamesAdapter?.clearGames()
            gamePagination.loading.value = true
            // A nextPage of 1 makes searchGames treat the request as a fresh first page, and makes
            // errorToLoad show the error view instead of a toast.
            gamePagination.nextPage = 1
            searchGames(query)
        }
    }

    fun searchGames(query: String) {
        nothingFound.value = false
        gamePagination.errorVisible.value = false
        val lang = Locale.getDefault().language
        if(gamePagination.nextPage == 1){
            gamePagination.loading.value = true
            Handler(Looper.getMainLooper()).post {
                homeGamesAdapter?.clearGames()
            }
        }
        val requestId = ++searchRequestId
        val call = ApiInterface.create().searchGames(gamePagination.nextPage, lang, query)

        call.enqueue(object : Callback<GameResponse> {
            override fun onFailure(call: Call<GameResponse>, t: Throwable) {
                if (requestId != searchRequestId) return
                gamePagination.loading.value = false
                errorToLoad()
            }

            override fun onResponse(
                call: Call<GameResponse>,
                response: Response<GameResponse>
            ) {
                if (requestId != searchRequestId) return
                gamePagination.loading.value = false
                // Retrofit gives a null body for unsuccessful responses, which are handled as
                // errors.
                if(response.body() != null) {
                    gamePagination.isLoadingMore = false
                    gameListController.bottomLoadingVisible.value = false
                    if(response.body()!!.games.isNotEmpty()){
                        // Checked before nextPage is updated, so it still holds the page just
                        // asked for; a response to page 2 turns downVisible on, while page 1 does
                        // not.
                        if(gamePagination.nextPage > 1) {
                            gameListController.downVisible.value = true
                        }
                        gamePagination.maxGamesPerPage = response.body()!!.maxGames
                        // The server's value replaces the local one; 0 stops the scroll listener
                        // from asking for more.
                        gamePagination.nextPage = response.body()!!.nextPage
                        gamePagination.maxPages = response.body()!!.pages
                        homeGamesAdapter?.addGames(response.body()!!.games)
                    }else{
                        nothingFound.value = true
                    }
                }else {
                    errorToLoad()
                }
            }
        })
    }

    /**
     * A failed first page shows the error view; a failed later page shows a toast at most once per
     * 7 seconds. Either way the loading-more flag and the bottom spinner are cleared so a later
     * scroll can try again.
     */
    fun errorToLoad() {
        if(gamePagination.nextPage == 1){//First is loaded data
            gamePagination.errorVisible.value = true
        }else if (context != null && !gamePagination.errorToastShowed) {
            gamePagination.errorToastShowed = true
            val context = this.context!!
            Toast.makeText(context, context.getString(R.string.error_load_more_games), Toast.LENGTH_LONG).show()
            // Re-enables the toast after 7000 ms; this runs on the Timer thread, which then stops.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    gamePagination.errorToastShowed = false
                    timer.cancel()
                }
            }, 7000)
        }
        gamePagination.isLoadingMore = false
        gameListController.bottomLoadingVisible.value = false
    }

    /**
     * Builds the view only once; later calls, even with another context, keep the first view,
     * adapter and listeners.
     */
    fun loadView(context: Context){
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.default_recycle_view_2, null, false)
            val recycleView = view?.findViewById<RecyclerView>(R.id.default_rc)
            val params = recycleView?.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = Utils.dpToPx(context, padding)
            params.rightMargin = Utils.dpToPx(context, padding)
            recycleView!!.layoutParams = params
            homeGamesAdapter = HomeGamesAdapter(context)
            val layoutManager = GridLayoutManager(context, AppSettings.Mutable.columnSize)
            AppSettings.Mutable.getColumnSizeListener().add {
                recycleView.post {
                    layoutManager.spanCount = it
                    if (homeGamesAdapter != null) {
                        homeGamesAdapter!!.notifyItemRangeChanged(0, homeGamesAdapter!!.itemCount)
                    }
                }
            }
            recycleView.layoutManager = layoutManager
            recycleView.adapter = homeGamesAdapter
            // Scrolling down to the end of the results asks for the server's next page of the
            // search; a nextPage of 0 means there are no further pages.
            recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires only while scrolling down with the list already at its bottom, while
                    // more pages remain and no load-more request is still open.
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && gamePagination.nextPage != 0 &&
                        !gamePagination.isLoadingMore) {
                        gamePagination.isLoadingMore = true
                        gameListController.bottomLoadingVisible.value = true
                        searchGames(query)
                    }
                }
            })
        }
    }
}
