/*
 * Builds the home tab as a Compose screen that hosts a RecyclerView game grid, alongside
 * highlight, popular-games and footer items, with overlays for spinners, a scroll-down button and
 * an error view. Show keeps the Android context current, inflates the RecyclerView through
 * loadView and schedules pollingTask once. getGames fetches one page with Retrofit, passes the
 * games to the shared adapter and the highlights to popularGames, and advances GamePagination;
 * failures go to errorToLoad. All of this state lives in the companion object, so it outlives any
 * single instance or composition.
 */
package com.pelreno.lemuroid.app.norvinia.tabs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.AdsController
import com.pelreno.lemuroid.app.norvinia.ApiInterface
import com.pelreno.lemuroid.app.norvinia.GameInstallManager
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Utils
import com.pelreno.lemuroid.app.norvinia.models.Game
import com.pelreno.lemuroid.app.norvinia.models.GameManager
import com.pelreno.lemuroid.app.norvinia.models.GamePagination
import com.pelreno.lemuroid.app.norvinia.models.GameResponse
import com.pelreno.lemuroid.app.norvinia.native_.HomeGamesAdapter
import com.pelreno.lemuroid.app.norvinia.views.ErrorLoadGames
import com.pelreno.lemuroid.app.norvinia.views.GameListController
import java.util.Locale
import java.util.Timer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeTabNative {

    /**
     * Number of grid columns passed to gridLayoutManager when the RecyclerView is built.
     */
    val columnCount = 3
    /**
     * Used as the RecyclerView's left and right margin, and doubled to 6.dp as the start padding
     * of the last-played row.
     */
    val padding = 3.dp


    @Composable
    fun Show(openGame: (Game: GameManager) -> Unit) {
        // Refreshed on every composition so errorToLoad and loadView use the current context; a new
        // context drops the view inflated from the previous one.
        val current = LocalContext.current
        // Compared by reference: a different Context object clears view, so loadView builds a
        // fresh RecyclerView and adapter for it.
        if (context !== current) view = null
        context = current
        // Runs on every composition but inflates only once per context, because view is kept in the companion.
        loadView()

        val state = rememberLazyListState()
        var listState by remember { mutableStateOf(0) }
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // The list is composed only once a view has been inflated. Each item receives this
            // instance so it can reach the shared state.
            if (view != null) LazyColumn(
                modifier = Modifier.fillMaxSize(), state = state
            ) {
                item { highlightsItem(this@HomeTabNative, openGame) }
                // popularGames is snapshot state, so adding highlights to it recomposes the list
                // and inserts this item.
                if (popularGames.isNotEmpty()) item { popularGamesItem(this@HomeTabNative) }
                item { gamesGridItem(this@HomeTabNative) }
                item { footerItem() }
            }

            Box(
                modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
            ) {
                // Centered spinner, driven by the pagination's loading flag that getGames sets on
                // a first-page request.
                if (gamePagination.loading.value) {
                    Box(
                        Modifier
                            .size(38.dp)
                            .align(Alignment.Center),

                        ) {
                        CircularProgressIndicator(
                            Modifier.width(64.dp), color = Style.Color.primary, strokeWidth = 5.dp
                        )
                    }
                }
                // Bottom spinner shown while loadMoreGames is waiting for the next page. Both the
                // success path and errorToLoad turn it off.
                if (gameListController.bottomLoadingVisible.value) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 20.dp)
                            .width(38.dp)
                            .height(38.dp)
                            .clip(RoundedCornerShape(19.dp))
                            .background(Style.Color.primary)
                            .align(Alignment.BottomCenter),
                    ) {
                        Box(
                            Modifier
                                .size(26.dp)
                                .align(Alignment.Center),
                        ) {
                            CircularProgressIndicator(
                                Modifier.width(26.dp),
                                color = Style.Color.background,
                                strokeWidth = 4.dp
                            )
                        }
                    }
                }
                // getGames shows this button once a page after the first has arrived.
                if (gameListController.downVisible.value) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 20.dp)
                            .width(38.dp)
                            .height(38.dp)
                            .clip(RoundedCornerShape(19.dp))
                            .background(Style.Color.primary)
                            .align(Alignment.BottomCenter)
                            .clickable(onClick = downAction()),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.double_down_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(32.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(Style.Color.darkTextColor)
                        )
                    }
                }
                // The error view's retry calls getGames, which hides the error again before
                // requesting.
                if (gamePagination.errorVisible.value) ErrorLoadGames { getGames() }
            }
        }
        // The true key starts this effect once each time Show enters composition. firstLoaded is
        // private to the companion and is set only here, so pollingTask is scheduled at most once
        // per process.
        LaunchedEffect(true) {
            if (!firstLoaded) {
                // Shows the centered spinner in advance only when no page has loaded yet. After a
                // reload, nextPage is already past 1 and the spinner stays off.
                if (gamePagination.nextPage == 1) {
                    gamePagination.errorVisible.value = false
                    gamePagination.loading.value = true
                }
                // Timer runs pollingTask on its own background thread after 1000 ms, not on the
                // main thread.
                Timer().schedule(pollingTask(this@HomeTabNative), 1_000)
                firstLoaded = true
            }
        }
        // Each change of the first visible item index runs trackScrollEffect with the current
        // listState.
        LaunchedEffect(state) {
            snapshotFlow { state.firstVisibleItemIndex }.collect {
                trackScrollEffect(state, this@HomeTabNative, listState)

            }
        }


        LaunchedEffect(state) {
            // listState is reset when this effect starts, before pageLoadEffect sees any index.
            listState = 0
            snapshotFlow { state.firstVisibleItemIndex }.collect {
                pageLoadEffect(state, listState)
            }
        }


    }

    @Composable
    fun ShowLastsGamesPlayed(openGame: (Game: GameManager) -> Unit) {
        val scope = rememberCoroutineScope()
        val state = rememberLazyListState()
        // Remembered per list state, so the same nested-scroll connection is kept across
        // recompositions.
        val connection = remember { lastPlayedScrollConnection(state) }
        // The early return comes after the remember calls, so they keep their slots whether or not
        // the row is shown.
        if(GameInstallManager.playedGames.isEmpty()){
            return
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = padding * 2, top = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .nestedScroll(connection), state = state, content = lastPlayedContent(openGame)
                )
            }
        }
    }

    private fun loadView() {
        if (view != null) return
        // A non-null adapter means a grid was built before under an older context, and its games
        // are lost with the old view.
        val reload = homeGamesAdapter != null
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the layout params read next are the ones the layout itself
        // declares for the RecyclerView.
        view = inflater.inflate(R.layout.default_recycle_view, null, false)
        val rc = view!!.findViewById<RecyclerView>(R.id.default_rc)
        // The cast requires the RecyclerView's parent in default_recycle_view to be a
        // ConstraintLayout.
        val params = rc.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = Utils.dpToPx(context!!, padding)
        params.rightMargin = Utils.dpToPx(context!!, padding)
        rc.layoutParams = params
        homeGamesAdapter = HomeGamesAdapter(context!!)
        rc.layoutManager = gridLayoutManager(context, columnCount)
        rc.adapter = homeGamesAdapter
        rc.addOnScrollListener(scrollListener())
        if (reload) {
            // The new adapter starts empty, so the list is fetched again from the first page.
            gamePagination.nextPage = 1
            popularGames.clear()
            getGames()
        }
    }

    /**
     * No page number is set here: the previous response has already stored the next page in
     * gamePagination.nextPage.
     */
    fun loadMoreGames() {
        gamePagination.loadingMore = true
        gameListController.bottomLoadingVisible.value = true
        getGames()
    }

    fun getGames() {
        // The AdsController flag is passed as the API's nsfw argument.
        val nsfw = AdsController.CAN_SHOW_ADS.value
        gamePagination.errorVisible.value = false
        val lang = Locale.getDefault().language
        // Page 1 means a fresh list. For example, on a retry after a failed first load, the old
        // games are cleared and the centered spinner is shown.
        if (gamePagination.nextPage == 1) {
            // The clear is posted to the main looper because this method can also be reached from
            // the Timer thread, and the adapter must only be touched on the main thread.
            Handler(Looper.getMainLooper()).post {
                homeGamesAdapter?.clearGames()
            }
            gamePagination.loading.value = true
        }
        val apiInterface = ApiInterface.create()
        // enqueue is asynchronous. On Android, Retrofit delivers the callbacks on the main thread,
        // where the state and adapter updates below run.
        apiInterface.getGames(gamePagination.nextPage, lang, nsfw).enqueue(
                object : Callback<GameResponse> {
                    override fun onFailure(
                        call: Call<GameResponse>,
                        t: Throwable
                    ) {

                        gamePagination.loading.value = false
                        errorToLoad()
                    }

                    override fun onResponse(
                        call: Call<GameResponse>,
                        response: Response<GameResponse>
                    ) {
                        gamePagination.loading.value = false
                        // Retrofit leaves body() null for unsuccessful HTTP responses, so those
                        // take the same error path as a network failure.
                        val games = response.body()
                        if (games != null) {
                            // nextPage still holds the page just requested. For example, the first
                            // response sets it to 2, loadMoreGames then asks for page 2, and when
                            // that reply arrives 2 > 1 shows the down button.
                            if (gamePagination.nextPage > 1) {
                                gameListController.downVisible.value = true
                            }
                            gamePagination.loadingMore = false
                            gameListController.bottomLoadingVisible.value = false
                            gamePagination.maxGamesPerPage = games.maxGames
                            gamePagination.nextPage = games.nextPage
                            gamePagination.maxPages = games.pages


                            // Each highlight's categories are overwritten with the fixed list 10,
                            // 11 before the highlights are stored.
                            for (highlight in games.highlights) highlight.categories =
                                listOf(10, 11)
                            // Highlights are appended on every page, not only the first, and
                            // popularGames is cleared only by loadView on a reload.
                            popularGames.addAll(games.highlights)
                            homeGamesAdapter?.addGames(games.games)
                        } else {
                            errorToLoad()
                        }
                    }
                })
    }

    private fun errorToLoad() {
        // A failed first page replaces the screen with the error view. Later pages keep their
        // games and show a toast instead.
        if (gamePagination.nextPage == 1) {
            gamePagination.errorVisible.value = true
        } else if (context != null && !gamePagination.errorToastShowed) {
            gamePagination.errorToastShowed = true
            Toast.makeText(
                context!!,
                context!!.getString(R.string.error_load_more_games),
                Toast.LENGTH_LONG
            ).show()
            Timer().schedule(errorToastTask(), 7_000)
        }
        // All loading indicators are reset whichever branch ran, so the user can scroll or retry
        // again.
        gamePagination.loadingMore = false
        gameListController.centerLoadingVisible.value = false
        gameListController.bottomLoadingVisible.value = false
    }

    /**
     * Shared by every HomeTabNative instance and kept across recompositions and screen changes for
     * the life of the process.
     */
    companion object {
        /**
         * Public so that other code can reach the grid's adapter. loadView replaces it whenever
         * the view is rebuilt.
         */
        var homeGamesAdapter: HomeGamesAdapter? = null
        private var gameListController = GameListController()
        private val gamePagination = GamePagination()
        private var context: Context? = null
        private var downVisiblePosition: Int = 0
        private var view: View? = null
        private var firstLoaded = false
        private val popularGames = mutableStateListOf<Game>()
    }
}
