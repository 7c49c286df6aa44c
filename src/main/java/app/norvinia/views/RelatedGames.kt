/*
 * Fetches a short list of related games from the network and shows them as a rounded card, with a
 * spinner until they arrive. loadRelatedGames runs one background request and, on success, appends
 * the results to a snapshot list and sets the observed loaded flag on the main thread. That change
 * makes Show recompose from the spinner to the grid. In the shown code loaded is only ever set to
 * true, so after one successful load, later calls only store their arguments.
 * AppSettings.Mutable.columnSize is read both when sizing the request and when laying out rows.
 */
package app.norvinia.views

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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import app.norvinia.AppSettings
import app.norvinia.models.Game
import app.norvinia.models.RelatedGamesResponse
import app.norvinia.network.ApiInterface
import app.norvinia.util.Style
import com.pelreno.lemuroid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

class RelatedGames : ViewModel() {
    /**
     * except, limit and categories are overwritten by every loadRelatedGames call before any
     * request starts; the limit of 3 is replaced by two rows' worth.
     */
    private var except = 0
    private var limit = 3
    private var categories = "[]"
    /**
     * Snapshot state list, so Show recomposes when items are added; the shown code only appends to
     * it, never clears it.
     */
    private val games = mutableStateListOf<Game>()
    /**
     * Observed by Show: false draws the spinner, true draws the grid.
     */
    private var loaded by mutableStateOf(false)
    /**
     * True while a request is in flight, so a second call does not start another.
     */
    @Volatile
    private var loading = false

    @Composable
    fun Show() {
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(5.dp))
                .background(Style.Color.background2),
            contentAlignment = Alignment.TopStart
        ) {
            // Until a load succeeds, only the spinner is drawn.
            if (!loaded)
                Box (
                    modifier = Modifier
                        .size(38.dp)
                        .align(Alignment.TopCenter)
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.width(64.dp),
                        color = Style.Color.primary,
                        strokeWidth = 5.dp,
                    )
                }
            else {
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.related_games),
                        modifier = Modifier.padding(start = 3.dp, bottom = 5.dp),
                        color = Style.Color.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Cells use weight(1f), so every column gets an equal share of the card's
                    // width.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // One row per chunk; missing cells are filled with empty boxes
                        games.chunked(AppSettings.Mutable.columnSize).forEach { row ->
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Loops the full column count even for a short last row, so padded
                                // cells keep columns aligned; with columnSize 3 and 5 games, the
                                // second row holds 2 games and one empty box.
                                for (i in 0..<AppSettings.Mutable.columnSize) {
                                    val game = row.getOrNull(i)
                                    if (game != null) {
                                        Box(modifier = Modifier.weight(1f)) {
                                            GameItem(game, 3.dp, true)
                                        }
                                    } else {
                                        Box(modifier = Modifier.weight(1f))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun loadRelatedGames (except: Int, categories: String) {
        // Asks for two full rows; for example, columnSize 4 gives a limit of 8.
        limit = AppSettings.Mutable.columnSize * 2
        this.except = except
        this.categories = categories
        // Skips the request when results are already shown or one is in flight, so a second call
        // does not add a second batch of games.
        if (!loaded && !loading) {
            loading = true
            // The device language, such as "en", is read before launching and sent with the
            // request.
            val lang = Locale.getDefault().language
            // The network call runs on a background dispatcher, off the main thread.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    val response: Response<RelatedGamesResponse> =
                        ApiInterface.create()
                            .getRelatedGames(limit, lang, categories, except)
                    // A non-success status or a missing body is ignored, so loaded stays false.
                    // The list and flag are the screen's state, so they change on the main thread,
                    // between its compositions.
                    if (response.isSuccessful && response.body() != null) withContext(Dispatchers.Main) {
                        // addAll appends to the list rather than replacing it.
                        games.addAll(response.body()!!.games)
                        loaded = true
                    }
                } catch (error: Exception) {
                    // Any exception is logged and swallowed; loaded stays false, so the spinner
                    // remains and a later call can try again.
                    Timber.tag("LoadRelatedGamesError").e(error, "Error loading related games")
                } finally {
                    // Cleared on every outcome, including failure or an empty body, so the next
                    // call is not blocked.
                    loading = false
                }
            }
        }
    }
}
