/*
 * Fetches a list of related games from the remote API and shows them as a grid. The caller first
 * calls loadRelatedGames, which stores the query settings and starts a background coroutine. That
 * coroutine asks the ApiInterface service for games, splits them into rows and appends the rows to
 * gamesByGroup, then sets loaded. Show reads loaded, gamesByGroup and columns as Compose state. It
 * shows a spinner until loaded is true and the grid after that.
 */
package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.ApiInterface
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.Game
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RelatedGames: ViewModel() {

    private var except = 0

    /**
     * Held as Compose state so that a new column count from loadRelatedGames makes Show recompose
     * with that many slots per row.
     */
    private var columns = mutableIntStateOf(3)

    private var limit = 3

    private var categories = "[]"

    /**
     * Each entry is one grid row of up to columns games, built by chunked in loadRelatedGames.
     */
    var gamesByGroup = SnapshotStateList<List<Game>>()

    var loaded = mutableStateOf(false)

    /**
     * Set while a request is running so that repeated calls do not start overlapping fetches.
     * Volatile makes the reset done on the coroutine's thread visible to callers on other threads.
     */
    @Volatile
    private var loading = false

    @Composable
    fun Show() {
        val itemSpacing = 3.dp

        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(5.dp))
                .background(Style.Color.background2),
            contentAlignment = Alignment.TopStart
        ) {
            // Stays on the spinner until a successful, non-null response has been received.
            if (!loaded.value){
                Box(modifier = Modifier.size(38.dp).align(Alignment.TopCenter)) {
                    androidx.compose.material.CircularProgressIndicator(
                        modifier = Modifier.width(64.dp), color = Style.Color.primary, strokeWidth = 5.dp
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = stringResource(id = R.string.related_games), modifier = Modifier.padding(start =3.dp, bottom = 5.dp), color = Style.Color.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                        for (gameGroup in gamesByGroup) {
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Loops over the full column count even when a row is short;
                                // getOrNull gives null for missing slots, and the empty weighted
                                // Box keeps item widths equal. For example, 7 games in 3 columns
                                // give rows of 3, 3 and 1, and the last row has two empty boxes.
                                for (i in 0 until columns.intValue) {
                                    val game = gameGroup.getOrNull(i)
                                    Box(modifier = Modifier.weight(1f)) {
                                        if (game != null) GameItem(game = game, padding = itemSpacing, smallerTexts = true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The stored parameters are overwritten on every call, even when no fetch starts because one
     * is already loaded or in progress.
     */
    fun loadRelatedGames(limit: Int, except: Int, categories: String, columns: Int = 3) {
        this.limit = limit
        this.except = except
        this.categories = categories
        this.columns.value = columns

        if (!loaded.value && !loading){
            loading = true
            // A new scope on the Default dispatcher is created for each fetch.
            val coroutineScope = CoroutineScope(Dispatchers.Default)
            val language = Locale.getDefault().language
            coroutineScope.launch {
                try {
                    val service = ApiInterface.create()
                    val response =
                        service.getRelatedGames(
                            limit = limit,
                            language = language,
                            categories = categories,
                            except = except
                        )
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            // Rows are appended to any existing rows, split by the columns
                            // argument. A failed response or a null body leaves loaded false, so a
                            // later call fetches again.
                            gamesByGroup.addAll(response.body()!!.games.chunked(columns))
                            loaded.value = true
                        }
                    }
                } catch (e: Exception) {
                    // Errors are only logged, and loaded stays false.
                    Timber.tag("LoadRelatedGamesError").e(e, "Error loading related games")
                } finally {
                    // Cleared in every outcome so that a failed attempt does not block later
                    // calls.
                    loading = false
                }
            }
        }
    }
}
