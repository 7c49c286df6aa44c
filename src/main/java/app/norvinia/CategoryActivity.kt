/*
 * Shows one category's games in a single-item list, reading the category id and name from the
 * launching intent. On first composition it schedules a load through GamesViewModel one second
 * later, unless games are already present or a load was already started. Two effects keyed on the
 * list state pass that state, the view model and a shared offset counter to categoryLayoutScroll
 * and categoryOffsetScroll. Orientation changes recompute the grid column count, and resuming
 * finishes the activity when AppListeners.jumpToMyGames is set.
 */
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.norvinia.models.GamesViewModel
import app.norvinia.util.Utils
import app.norvinia.views.GameListV3
import app.norvinia.views.NorviniaSurface

class CategoryActivity : ComponentActivity() {
    val padding = 3.dp
    var category = 0
    var categoryName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setupStatusBarColor(this)
        // Starting this activity without extras throws here, and a missing "category" key reads as
        // 0.
        val extras = intent.extras!!
        category = extras.getInt("category")
        // A missing name becomes the text "null" through toString rather than failing.
        categoryName = extras.getString("categoryName").toString()

        setContent {
            val gamesViewModel: GamesViewModel = viewModel()
            // Remembered across recompositions, so both scroll effects share the same offset
            // holder.
            val currentOffset = remember { mutableIntStateOf(0) }
            val listState: LazyListState = rememberLazyListState()
            Scaffold { contentPadding ->
                NorviniaSurface(this, contentPadding) {
                    LazyColumn(state = listState) {
                        item {
                            GameListV3(gamesViewModel = gamesViewModel, category = category)
                        }
                    }
                }
            }

            LaunchedEffect(key1 = Unit) {
                if (gamesViewModel.games.isEmpty() && !gamesViewModel.firstLoaded) {
                    val timer = java.util.Timer()
                    timer.schedule(object : java.util.TimerTask() {
                        // Runs on the Timer's own thread, not the main thread, which then stops.
                        override fun run() {
                            gamesViewModel.loadGames(category)
                            gamesViewModel.initialLoadDone = true
                            timer.cancel()
                        }
                    }, 1000)
                    // Set as soon as the timer is scheduled, not when loading ends, so a later
                    // pass through this effect cannot schedule a second load while the first is
                    // still pending.
                    gamesViewModel.firstLoaded = true
                }
            }

            LaunchedEffect(key1 = listState) {
                categoryLayoutScroll(listState, gamesViewModel, this@CategoryActivity, currentOffset)
            }
            LaunchedEffect(key1 = listState) {
                categoryOffsetScroll(listState, gamesViewModel, currentOffset)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait and landscape run the same recomputation; any other orientation value leaves
        // the column size unchanged.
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
