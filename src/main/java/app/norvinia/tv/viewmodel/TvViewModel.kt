/*
 * Holds the state for the TV screens: the paged game catalogue, a popular row, a debounced and
 * paged search, and the reviews for one game. It also exposes the installed, favourite and played
 * lists kept by GameInstallManager. Network calls run off the main thread, and their results are
 * written on Main into Compose snapshot state so the UI recomposes. Callers start with
 * loadInitialData and then call loadMoreGames as the list scrolls. loadMoreSearchResults only does
 * anything after searchGames has received a first page.
 */
package app.norvinia.tv.viewmodel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norvinia.install.GameInstallManager
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.models.GameResponse
import app.norvinia.models.GameReview
import app.norvinia.network.ApiInterface
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.norvinia.gamesManager.model.GameStatus

class TvViewModel : ViewModel() {

    // API Games
    private val _allGames = mutableStateListOf<Game>()
    val allGames: SnapshotStateList<Game> get() = _allGames

    /**
     * Cleared and refilled on every popular load rather than appended to.
     */
    private val _popularGames = mutableStateListOf<Game>()
    val popularGames: SnapshotStateList<Game> get() = _popularGames

    private val _searchResults = mutableStateListOf<Game>()
    val searchResults: SnapshotStateList<Game> get() = _searchResults

    /**
     * A request is in flight while this is true, which stops loadGames from starting overlapping
     * page requests.
     */
    var isLoading by mutableStateOf(false); private set
    var isSearching by mutableStateOf(false); private set
    /**
     * Set to true after the first page attempt even when it fails, so loadInitialData does not
     * start it again.
     */
    var initialLoadDone by mutableStateOf(false); private set

    private var nextPage = 1
    /**
     * A value of 0 blocks loadMoreSearchResults, both at the last page and while a new query's
     * first page is pending.
     */
    private var searchNextPage = 1
    private var currentSearchQuery = ""
    /**
     * Holds the pending debounced search so that the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    // Locally Installed/Downloaded Games
    val installedGames: SnapshotStateList<GameManager> get() = GameInstallManager.gameList
    val favoriteGames: SnapshotStateList<GameManager> get() = GameInstallManager.gameListFavorite
    val playedGames: SnapshotStateList<GameManager> get() = GameInstallManager.playedGames

    private fun getLang(): String {
        // Returns the default locale's language code, such as "en", which is sent with every
        // request.
        return Locale.getDefault().language
    }

    fun loadInitialData() {
        if (initialLoadDone) return
        loadGames()
        loadPopularGames()
    }

    fun loadGames() {
        // Paging stops once the server answers nextPage 0 (no further pages). A failed request
        // leaves nextPage unchanged, so a later call retries the same page.
        if (isLoading || nextPage == 0) return
        isLoading = true

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This suspend call returns the parsed body directly, so a network or HTTP error
                // lands in the catch block below.
                val resp = ApiInterface.create().getGamesV2(nextPage, getLang())

                withContext(Dispatchers.Main) {
                    _allGames.addAll(resp.games)
                    // For example, a page 1 response with nextPage 2 makes the next call fetch
                    // page 2.
                    nextPage = resp.nextPage
                    initialLoadDone = true
                    isLoading = false
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    isLoading = false
                    initialLoadDone = true
                }
            }
        }
    }

    private fun loadPopularGames() {
        // Only page 1 is requested, using Retrofit's enqueue, which on Android delivers callbacks
        // on the main thread.
        ApiInterface.create().getGames(1, getLang()).enqueue(object : Callback<GameResponse> {
            override fun onResponse(call: Call<GameResponse>, response: Response<GameResponse>) {
                // A null body, such as from an error status, leaves the previous popular list
                // untouched.
                val gameResponse = response.body() ?: return
                popularGames.clear()
                // Server highlights are used when present; otherwise the first 10 games are shown,
                // so 25 games with no highlights yield 10.
                val topGames = gameResponse.highlights.ifEmpty {
                    gameResponse.games.take(10)
                }
                popularGames.addAll(topGames)
            }
            // Failures are ignored, so the row keeps whatever it showed before.
            override fun onFailure(call: Call<GameResponse>, t: Throwable) {}
        })
    }

    fun canLoadMore(): Boolean {
        return nextPage != 0 && !isLoading
    }

    fun loadMoreGames() {
        if (canLoadMore()) {
            loadGames()
        }
    }

    fun searchGames(query: String) {
        // Cancelling first stops an older debounced search from overwriting the results for the
        // newer query.
        searchJob?.cancel()
        if (query.isBlank()) {
            _searchResults.clear()
            isSearching = false
            currentSearchQuery = ""
            searchNextPage = 1
            return
        }
        currentSearchQuery = query
        // No next page until this query's first page arrives, so loading more waits for it.
        searchNextPage = 0
        // viewModelScope runs on Main by default, so the state written before the IO switch is set
        // on the main thread.
        searchJob = viewModelScope.launch {
            // Debounce typing before querying the API
            delay(500)
            isSearching = true
            withContext(Dispatchers.IO) {
                try {
                    // Uses the captured query rather than currentSearchQuery and always starts at
                    // page 1.
                    val resp = ApiInterface.create().searchGames(1, getLang(), query).execute()
                    withContext(Dispatchers.Main) {
                        val games = resp.body()
                        if (games != null) {
                            // Old results are replaced only when a body arrives; a null body keeps
                            // the previous results.
                            _searchResults.clear()
                            _searchResults.addAll(games.games)
                            searchNextPage = games.nextPage
                        }
                        isSearching = false
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        isSearching = false
                    }
                }
            }
        }
    }

    fun loadMoreSearchResults() {
        if (isSearching || searchNextPage == 0 || currentSearchQuery.isBlank()) return
        isSearching = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Continues the last non-blank query given to searchGames, starting from the page
                // the previous response named.
                val resp = ApiInterface.create().searchGames(searchNextPage, getLang(), currentSearchQuery).execute()
                withContext(Dispatchers.Main) {
                    val games = resp.body()
                    if (games != null) {
                        _searchResults.addAll(games.games)
                        searchNextPage = games.nextPage
                    }
                    isSearching = false
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    isSearching = false
                }
            }
        }
    }

    fun downloadGame(context: Context, game: Game) {
        // A game already listed under this id is skipped, so repeated taps do not register it
        // twice.
        if (GameInstallManager.isGameListed(game.id)) return

        val gameManager = GameManager()
        gameManager.id = game.id
        gameManager.title = game.title
        gameManager.logo = game.logo
        gameManager.gameLang = game.gameLang
        gameManager.downloadUrl = game.downloadUrl
        gameManager.downloadUrlPremium = game.downloadPremiumUrl
        // For example, id 42 with gameLang "fr" gives "42_fr.zip" inside filesDir/games/.
        gameManager.zipFileName = "${game.id}_${game.gameLang}.zip"
        gameManager.zipFileNameAbsolutPath = context.filesDir.absolutePath + "/games/" + gameManager.zipFileName
        gameManager.gameFileName = ""
        gameManager.status = GameStatus.WAITING_DOWNLOAD

        // The game is registered with GameInstallManager before its download begins; the
        // completion callback passed to download is empty.
        GameInstallManager.addGame(context, gameManager)
        gameManager.download(context) { }
    }

    fun deleteGame(context: Context, gameManager: GameManager) {
        GameInstallManager.deleteGame(context, gameManager)
    }

    fun favoriteGame(context: Context, gameManager: GameManager) {
        GameInstallManager.favoriteGame(context, gameManager)
    }

    fun getInstalledGameForApiGame(game: Game): GameManager? {
        return GameInstallManager.getGameById(game.id)
    }

    // Reviews for a game (first 6 of the reversed list)
    private val _gameReviews = mutableStateListOf<GameReview>()
    val gameReviews: SnapshotStateList<GameReview> get() = _gameReviews
    var reviewsLoading by mutableStateOf(false); private set
    private var reviewsJob: Job? = null

    fun loadReviews(gameId: Int) {
        // Clearing the list and cancelling the previous job stop reviews of an earlier game from
        // mixing into this one.
        reviewsLoading = true
        _gameReviews.clear()
        reviewsJob?.cancel()
        reviewsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = ApiInterface.create().getRates("0", gameId).execute()
                withContext(Dispatchers.Main) {
                    val data = resp.body()
                    if (data?.reviews != null) {
                        // The list is reversed and then cut to six, so ten reviews give items 10
                        // down to 5, last one first.
                        _gameReviews.addAll(data.reviews.reversed().take(6))
                    }
                    reviewsLoading = false
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    reviewsLoading = false
                }
            }
        }
    }
}
