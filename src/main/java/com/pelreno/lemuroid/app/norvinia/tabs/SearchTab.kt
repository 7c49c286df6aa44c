/*
 * Shows a search screen whose results load page by page from the remote game API into a grid.
 * Submitting the text field or tapping the icon runs searchAgain, which resets paging and the grid
 * and calls searchGames; the Retrofit callback then updates paging, the adapter and the state
 * flags that Show reads. Show displays exactly one of four outcomes below the search bar: nothing
 * found, load error, spinner, or the grid wrapped in an AndroidView. The RecyclerView and its
 * adapter live in the companion and are shared by every instance, and Show must compose before any
 * search runs, since it sets context, inputService and the view.
 */
package com.pelreno.lemuroid.app.norvinia.tabs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.ApiInterface
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Utils
import com.pelreno.lemuroid.app.norvinia.models.GamePagination
import com.pelreno.lemuroid.app.norvinia.models.GameResponse
import com.pelreno.lemuroid.app.norvinia.native_.HomeGamesAdapter
import com.pelreno.lemuroid.app.norvinia.views.ErrorLoadGames
import com.pelreno.lemuroid.app.norvinia.views.GameListController
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchTab {

    companion object {
        /**
         * Adapter of the shared grid; searchAgain, searchGames and the callback clear it or add to
         * it, so any instance's search changes what every instance shows.
         */
        private var homeGamesAdapter: HomeGamesAdapter? = null
        /**
         * Captured from the composition in Show; searchAgain uses it only to hide the keyboard,
         * and it stays null until Show has run.
         */
        var inputService: TextInputService? = null
        /**
         * Created and remembered in Show, attached to the text field, and asked for focus when the
         * pager reaches page 4.
         */
        var focusRequester: FocusRequester? = null
        /**
         * Used by loadView as the RecyclerView's left and right margins, converted to pixels
         * through Utils.dpToPx.
         */
        val padding = 3.dp
        private const val columnCount = 3
        private var view: View? = null
    }
    /**
     * Its bottomLoadingVisible and downVisible states are set from the search callback and from
     * errorToLoad.
     */
    private val gameListController = GameListController()
    /**
     * Set on every composition of Show; errorToLoad needs it for the toast, and loadView compares
     * it with the view's context to decide whether to inflate again.
     */
    private var context: Context? = null
    /**
     * Replaced in Show with a remembered state holding the same value, so the callback's later
     * writes reach the instance that composition observes.
     */
    private var nothingFound = mutableStateOf(false)
    /**
     * Holds the latest request, so a new search can cancel the one in flight; the callbacks then
     * ignore the cancelled call.
     */
    private var searchCall: Call<GameResponse>? = null

    val gamePagination = GamePagination()


    /**
     * Runs again on every recomposition, so the assignments at its top also run again; remember
     * keeps the same state objects each time.
     */
    @Composable
    fun Show() {

        val text = remember { mutableStateOf(TextFieldValue("")) }
        focusRequester = remember { FocusRequester() }
        inputService = LocalTextInputService.current
        context = LocalContext.current
        // Seeds a remembered state with the current value and stores it back in gamePagination, so
        // the network callbacks write to the object Compose is tracking.
        gamePagination.errorVisible =  remember { mutableStateOf(gamePagination.errorVisible.value) }
        nothingFound =  remember { mutableStateOf(nothingFound.value) }

        // Must run after context is assigned above, because loadView inflates with that context.
        loadView()

        val cornerRadius = 19.dp

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Box(modifier = Modifier
                .padding(start = 6.dp, top = 8.dp, end = 6.dp, bottom = 8.dp)
                .fillMaxWidth()
                .height(38.dp)
                .clip(RoundedCornerShape(cornerRadius))
                .background(Style.Color.background3),
                contentAlignment = Alignment.TopStart)
            {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {

                    val textStyle = LocalTextStyle.current.copy(
                        color = Style.Color.textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        baselineShift = BaselineShift.None)

                    BasicTextField(
                        value = text.value,
                        onValueChange = remember(text) { { text.value = it } },
                        readOnly = false,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .focusRequester(focusRequester!!),
                        textStyle = textStyle,
                        singleLine = true,
                       decorationBox = { innerTextField ->
                            innerTextField()
                       },
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                searchAgain(text.value.text)
                            })
                    )

                    Box (
                        modifier = Modifier
                            .padding(start = 0.dp, top = 2.dp, end = 2.dp, bottom = 2.dp)
                            .width(34.dp)
                            .height(34.dp)
                            .clip(RoundedCornerShape(cornerRadius))
                            .background(Style.Color.primary)
                            .clickable {
                                searchAgain(text.value.text)
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(R.drawable.search_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(22.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(Style.Color.darkTextColor)
                        )
                    }
                }
            }

            // The order of these checks sets priority: a result that was found but empty wins over
            // an error, and an error wins over the spinner, so the grid shows only when all three
            // flags are false.
            if (nothingFound.value) {
                Box (
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    Column(
                        modifier = Modifier
                            .width(200.dp)
                            .align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {

                        Image(
                            painter = painterResource(R.drawable.not_found),
                            contentDescription = null,
                            modifier = Modifier
                                .size(82.dp)
                                .clip(RoundedCornerShape(42.dp))
                        )

                        Text(
                            text = stringResource(R.string.nothing_found),
                            color = Style.Color.textColor,
                            textAlign = TextAlign.Center
                        )

                    }
                }


            } else if (gamePagination.errorVisible.value) {
                // Retry resets paging to the first page, but searchAgain does nothing if the field
                // is empty.
                ErrorLoadGames(onRetry = {
                    gamePagination.nextPage = 1
                    searchAgain(text.value.text)
                })

            } else if (gamePagination.loading.value) {
                Box (
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box (
                        modifier = Modifier
                            .size(38.dp)
                            .align(Alignment.Center),
                        contentAlignment = Alignment
                            .TopStart
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.width(64.dp),
                            color = Style.Color.primary,
                            strokeWidth = 5.dp
                        )
                    }
                }
            } else if (view != null) {
                // The factory returns the shared view and does not build a new one.
                AndroidView(factory = { view!! },
                    modifier = Modifier.fillMaxSize())
            }
        }

        // Focus the search field whenever the pager switches to this tab
        LaunchedEffect(MainActivityNorvinia.pagerState) {
            snapshotFlow { MainActivityNorvinia.pagerState.currentPage }.collect { page ->
                if (page == 4) {
                    // Focus goes to the search field, and the spinner flag is cleared, each time
                    // the pager settles on page 4.
                    focusRequester?.requestFocus()
                    gamePagination.loading.value = false
                }
            }
        }
    }

    private fun searchAgain(text: String) {
        // An empty query is ignored, so the grid, the flags and the paging stay as they were.
        if (text.isNotEmpty()) {
            inputService?.hideSoftwareKeyboard()
            // The page count is reset before the new request; the callback sets it again from the
            // response.
            gamePagination.maxPages = 0
            // The adapter is cleared once right away and again through a posted task on the main
            // looper, so games added before the posted task runs are also removed.
            Handler(Looper.getMainLooper()).post {
                homeGamesAdapter?.clearGames()
            }
            homeGamesAdapter?.clearGames()
            gamePagination.loading.value = true
            gamePagination.nextPage = 1
            searchGames(text)

        }
    }

    private fun searchGames(text: String) {
        // Both outcome flags are cleared first, so the spinner or the grid can show while the
        // request is in flight.
        nothingFound.value = false
        gamePagination.errorVisible.value = false
        // Results are requested in the device's default language code, for example "en".
        val lang = Locale.getDefault().language
        if (gamePagination.nextPage == 1) {
            gamePagination.loading.value = true
            Handler(Looper.getMainLooper()).post {
                homeGamesAdapter?.clearGames()
            }
        }
        // Cancelling the previous call makes its callback return early on isCanceled, so only the
        // newest query's results reach the grid.
        searchCall?.cancel()
        val api = ApiInterface.create().searchGames(gamePagination.nextPage, lang, text)
        searchCall = api
        api.enqueue(object : Callback<GameResponse> {
            override fun onFailure(call: Call<GameResponse>, t: Throwable) {
                // Cancelled calls return before touching any state, so an old query cannot hide
                // the spinner for a newer one.
                if (call.isCanceled) return
                gamePagination.loading.value = false
                errorToLoad()
            }

            override fun onResponse(
                call: Call<GameResponse>,
                response: Response<GameResponse>
            ) {
                if (call.isCanceled) return
                // The spinner is hidden before the body is checked, so either outcome below shows
                // its own view.
                gamePagination.loading.value = false
                // A missing body, which Retrofit gives for unsuccessful HTTP responses, is handled
                // as a load error.
                if (response.body() != null) {
                    gamePagination.loadingMore = false
                    gameListController.bottomLoadingVisible.value = false

                    val gameResponse = response.body()!!

                    if (gameResponse.games.isNotEmpty()) {
                        // nextPage still holds the page just requested here, so downVisible is set
                        // only for results after the first page.
                        if (gamePagination.nextPage > 1) {
                            gameListController.downVisible.value = true
                        }
                        // The paging fields are copied from the response; the server's nextPage
                        // replaces the local count, so the next request follows what the server
                        // says.
                        gamePagination.maxGamesPerPage = gameResponse.maxGames
                        gamePagination.nextPage = gameResponse.nextPage
                        gamePagination.maxPages = gameResponse.pages

                        for (game in gameResponse.games) {
                            val title = game.title
                            val len = title.length
                            if (len > 0) {
                            }
                        }
                        homeGamesAdapter?.addGames(gameResponse.games)
                    } else {
                        // An empty game list sets nothingFound whatever page was asked for, and
                        // that state hides the grid in Show.
                        nothingFound.value = true
                    }
                } else errorToLoad()
            }
        })
    }

    /**
     * A failure on the first page replaces the results with the error view; a failure on a later
     * page keeps the grid and shows a toast instead.
     */
    private fun errorToLoad() {
        if (gamePagination.nextPage == 1) {
            gamePagination.errorVisible.value = true
        } else context?.let {
            // The toast shows at most once in each 7000 ms window: a failure at 0 ms shows it, a
            // failure at 3000 ms is skipped, and the next failure after 7000 ms shows it again.
            if (!gamePagination.errorToastShowed) {
                gamePagination.errorToastShowed = true
                Toast.makeText(it, it.getString(R.string.error_load_more_games), Toast.LENGTH_LONG).show()
                // The Timer runs off the main thread, clears the flag and then stops, so the next
                // failure after 7000 ms can show a toast again.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        gamePagination.errorToastShowed = false
                        timer.cancel()
                    }
                }, 7000)
            }
        }
        // These flags are reset on every failure path, so the bottom loading indicator is hidden
        // whichever branch ran.
        gamePagination.loadingMore = false
        gameListController.bottomLoadingVisible.value = false
    }

    /**
     * Inflates once per context, because view and homeGamesAdapter live in the companion and are shared
     * by every SearchTab instance. context must already be set, which Show does before calling
     * this.
     */
    private fun loadView() {
        // Inflates again when a composition brings a different context, such as a recreated
        // activity, so the shared view never stays bound to the old context.
        if (view == null || view?.context != context) {
            val inflater = LayoutInflater.from(context)
            // A null parent and attachToRoot false give a detached view, which AndroidView later
            // adds to the layout.
            view = inflater.inflate(R.layout.default_recycle_view_2, null, false)
            val recyclerView: RecyclerView? = view?.findViewById(R.id.default_rc)
            // The RecyclerView's layout params are cast to ConstraintLayout params, so this code
            // needs the layout's parent of default_rc to be a ConstraintLayout.
            val params: ConstraintLayout.LayoutParams = recyclerView?.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = Utils.dpToPx(context!!, padding.value)
            params.rightMargin = Utils.dpToPx(context!!, padding.value)
            recyclerView?.layoutParams = params

            // A new adapter replaces the shared one on each inflation, so games held by the old
            // adapter are not carried over to the new view.
            homeGamesAdapter = HomeGamesAdapter(context!!)
            // Games are laid out in a grid with columnCount columns, three per row.
            recyclerView?.layoutManager = GridLayoutManager(context, columnCount)
            recyclerView?.adapter = homeGamesAdapter
        }
    }
}
