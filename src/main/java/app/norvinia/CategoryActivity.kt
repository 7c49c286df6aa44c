package app.norvinia

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.norvinia.models.GamesViewModel
import app.norvinia.network.NetworkMonitor
import app.norvinia.util.Utils
import app.norvinia.views.GameListV3
import app.norvinia.views.NorviniaSurface
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class CategoryActivity : ComponentActivity() {
    val padding = 3.dp
    var category = 0
    var categoryName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setupStatusBarColor(this)
        // Throws if the activity is started without extras.
        val extras = intent.extras!!
        category = extras.getInt("category")
        // A missing name becomes the text "null".
        categoryName = extras.getString("categoryName").toString()

        setContent {
            val gamesViewModel: GamesViewModel = hiltViewModel()
            val scrollThreshold = remember { mutableIntStateOf(0) }
            val listState: LazyListState = rememberLazyListState()
            Scaffold { contentPadding ->
                NorviniaSurface(this, contentPadding = contentPadding) {
                    LazyColumn(state = listState) {
                        item {
                            GameListV3(gamesViewModel = gamesViewModel)
                        }
                    }

                    // Wait until the network is connected, then load this category's games
                    LaunchedEffect(Unit) {
                        NetworkMonitor.isConnectedFlow()
                            .filter { it }
                            .first()

                        gamesViewModel.loadGames(category)
                    }
                }
            }

            LaunchedEffect(key1 = Unit) {
                if (gamesViewModel.games.isEmpty() && !gamesViewModel.firstLoaded) {
                    java.util.Timer().schedule(object : java.util.TimerTask() {
                        // Runs on the Timer's own thread, not the main thread.
                        override fun run() {
                            gamesViewModel.loadGames(category)
                            gamesViewModel.initialLoadDone = true
                        }
                    }, 1000)
                    // Set at once rather than in run(), so a second check during the 1000 ms delay
                    // schedules nothing more.
                    gamesViewModel.firstLoaded = true
                }
            }

            LaunchedEffect(key1 = listState) {
                snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
                    when {
                        // Page in more only when the first visible row has reached the last loaded
                        // game, more games exist, no load is running, and the index is over 2 rows
                        // past the last trigger. With the threshold at 10, index 13 loads and
                        // index 12 does not.
                        index + 1 >= gamesViewModel.games.size
                                && gamesViewModel.maxGames > gamesViewModel.games.size
                                && !gamesViewModel.isLoading
                                && scrollThreshold.intValue + 2 < index -> {
                            scrollThreshold.intValue = index
                            gamesViewModel.loadGames(category)
                        }

                        (index == 0 && gamesViewModel.gamesAfterRestart.isEmpty())
                                -> {
                            gamesViewModel.clean()
                            gamesViewModel.loadGames(category)
                        }
                    }
                }
            }
            LaunchedEffect(key1 = listState) {
                snapshotFlow { listState.firstVisibleItemIndex }.collect {
                    // Any first visible index of 6 or less empties gamesAfterRestart, so the
                    // top-of-list branch above can then reload.
                    if (it <= 6) {
                        gamesViewModel.gamesAfterRestart.clear()
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any other orientation leaves the column size unchanged.
        when(newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                val width = Utils.calculateGridColumns(this, 110)
                AppSettings.Mutable.setNewColumnSize(width)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                val width = Utils.calculateGridColumns(this, 110)
                AppSettings.Mutable.setNewColumnSize(width)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppListeners.jumpToMyGames) {
            finish()
        }
    }
}
