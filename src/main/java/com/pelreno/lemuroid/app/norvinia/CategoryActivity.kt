/*
 * Shows one category's games as a paged three-column RecyclerView grid inside a Compose screen.
 * onCreate reads the category from the extras, builds the grid view once and requests the first
 * page, then composes CategoryContent. getGames requests the page named by
 * gamePagination.nextPage. Its callbacks update the pagination fields and the observable flags in
 * gamePagination and gameListController, which drive the loading, error and "down" indicators.
 * Scrolling to the last item starts the next request. errorToLoad shows an error state when the
 * first page fails and a throttled toast when a later page fails.
 */
package com.pelreno.lemuroid.app.norvinia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.models.GamePagination
import com.pelreno.lemuroid.app.norvinia.models.GameResponse
import com.pelreno.lemuroid.app.norvinia.native_.HomeGamesAdapter
import com.pelreno.lemuroid.app.norvinia.views.GameListController
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryActivity : ComponentActivity() {
    /**
     * This is assigned only inside setContent, so reading it before composition throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var category = 0
    private var gamesAdapter: HomeGamesAdapter? = null
    var view : View? = null
    /**
     * Holds the dy of the scroll event that started the last page load, which later scroll events
     * are compared against.
     */
    private var downVisiblePosition = 0
    val gameListController = GameListController()
    val gamePagination = GamePagination()
    var categoryName = ""
    private val columnCount = 3
    val padding = 3.dp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setupStatusBarColor(this)
        // The activity must be started with extras, or this throws. A missing "category" reads as
        // 0, and a missing "categoryName" becomes the text "null" through toString.
        val extras = intent.extras!!
        category = extras.getInt("category")
        categoryName = extras.getString("categoryName").toString()
        gamePagination.loading.value = true
        // The view and adapter must exist before the request is sent, because addGames is a safe
        // call and a page arriving with no adapter would be lost.
        loadView()
        getGames()

        setContent {
            context = LocalContext.current
            // This is a no-op after the first call because view is already set, so recomposition
            // reuses the same inflated grid.
            loadView()
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Style.Color.background
            ) {
                CategoryContent(this)
            }
        }

    }

    fun getGames() {
        gamePagination.errorVisible.value = false
        // A request for the first page starts a fresh list, so the old games are cleared and the
        // full loading state is shown.
        if (gamePagination.nextPage == 1) {
            runOnUiThread {
                gamesAdapter?.clearGames()
            }
            gamePagination.loading.value = true
        }
        ApiInterface.create().getCategoryGames(category, gamePagination.nextPage, "pt").enqueue(object :
                Callback<GameResponse?> {
                override fun onResponse(call: Call<GameResponse?>, response: Response<GameResponse?>) {
                    if (response.body() != null) {
                        gamePagination.loading.value = false
                        // The down indicator appears only after pages beyond the first load; for
                        // example, it appears when page 2 arrives but not when page 1 does.
                        if (gamePagination.nextPage > 1) {
                            gameListController.downVisible.value = true
                        }
                        gameListController.centerLoadingVisible.value = false
                        gameListController.bottomLoadingVisible.value = false
                        gamePagination.loadingMore = false
                        gamePagination.maxGamesPerPage = response.body()!!.maxGames
                        // The next request uses whatever page number the server returns, not a
                        // local increment.
                        gamePagination.nextPage = response.body()!!.nextPage
                        gamePagination.maxPages = response.body()!!.pages
                        gamesAdapter?.addGames(response.body()!!.games)
                    } else {
                        errorToLoad()
                    }
                }

                override fun onFailure(call: Call<GameResponse?>, t: Throwable) {
                    errorToLoad()
                }
            })
    }

    private fun loadView() {
        if(view == null) {
            // The view is built from the activity itself, before composition provides a context
            val context: Context = this
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            view = layoutInflater.inflate(R.layout.default_recycle_view, null, false)

            val recyclerView = view?.findViewById<RecyclerView>(R.id.default_rc)

            // This throws if the RecyclerView is missing or its layout params are not
            // ConstraintLayout params.
            val params = recyclerView?.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = Utils.dpToPx(context, padding)
            params.rightMargin = Utils.dpToPx(context, padding)
            recyclerView?.layoutParams = params

            gamesAdapter = HomeGamesAdapter(context)
            val gridLayoutManager = GridLayoutManager(context, columnCount)
            recyclerView?.layoutManager = gridLayoutManager
            recyclerView?.adapter = gamesAdapter
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) {
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager?
                        val totalItemCount = layoutManager!!.itemCount
                        // This fires when the last item is fully shown and no load is in flight.
                        // For example, with 30 items, position 29 >= 29 triggers a load, and
                        // loadingMore blocks repeat requests from later scroll events.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() >= totalItemCount - 1 && !gamePagination.loadingMore) {
                            gamePagination.loadingMore = true
                            gameListController.bottomLoadingVisible.value = true
                            getGames()
                            downVisiblePosition = dy
                        }
                        // A later downward scroll larger than the triggering one hides the
                        // indicator; for example, with a trigger dy of 12, an event with dy 20
                        // hides it.
                        if (dy > downVisiblePosition) {
                            if(gameListController.downVisible.value) {
                                gameListController.downVisible.value = false
                            }
                        }
                    }
                }
            })
        }
    }

    private fun errorToLoad(){
        gamePagination.loading.value = false
        if (gamePagination.nextPage == 1) {
            gamePagination.errorVisible.value = true
        } else {
            // The flag limits the toast to once per 7000 ms window, and a Timer thread clears the
            // flag afterwards.
            if (!gamePagination.errorToastShowed) {
                gamePagination.errorToastShowed = true
                Toast.makeText(this, getString(R.string.error_load_more_games), Toast.LENGTH_LONG).show()
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        gamePagination.errorToastShowed = false
                    }
                }, 7000)
            }
        }
        // Clearing loadingMore lets the next scroll to the bottom retry the failed page.
        gamePagination.loadingMore = false
        gameListController.centerLoadingVisible.value = false
        gameListController.bottomLoadingVisible.value = false
    }

    override fun onResume() {
        super.onResume()
        // When the shared jumpToMyGames flag is set on return, this screen closes itself.
        if(AppListeners.jumpToMyGames){
            finish()
        }
    }
}
