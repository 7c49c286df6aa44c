/*
 * Builds the home tab as one vertically scrolling list of sections: a notification prompt, a row
 * of played games, a titled row of popular games, a recently-added section and a bottom spacer.
 * View-model state drives overlays drawn above the list: a centered spinner during the first load,
 * a small bottom spinner while more loads, a "more" arrow badge, and an error view with retry.
 * Effects tied to the composition start the first load when no games are held yet. Two
 * snapshotFlow collectors watch the list's layout and first visible index to switch the arrow
 * badge on and off. A remembered offset tracks which item currently counts as the page end.
 */
package app.norvinia.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.norvinia.AppSettings
import app.norvinia.install.GameInstallManager
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.models.GamesViewModel
import app.norvinia.notification.NotificationMessageRegister
import app.norvinia.util.Style
import app.norvinia.util.Utils
import app.norvinia.views.ContentTitles
import app.norvinia.views.ErrorLoadGames
import app.norvinia.views.GameItem3

import com.pelreno.lemuroid.R

/**
 * Holds no state of its own; every value lives in remember or rememberSaveable slots, in the view
 * model or in the app-wide objects it reads.
 */
class HomeTabNative {

    /**
     * Composes the list and its overlays. openGame is only passed on to the played-games row.
     */
    @Composable
    fun Show(openGame: (GameManager) -> Unit) {
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the same
        // games and loading flags survive recomposition and configuration changes.
        val viewModel: GamesViewModel = viewModel()
        val listState = rememberLazyListState()
        // Not read here; it is passed to the recently-added section and is one of the keys of the
        // remembered list content.
        val showRequestNotifications = rememberSaveable { mutableStateOf(true) }
        // Counts back from the end of the list to the item treated as the current page end.
        // indexOfItem is totalItemsCount minus this value. It starts at 0 and is only changed by
        // the second collector. Plain remember resets it when the activity is recreated.
        val currentOffset = remember { mutableIntStateOf(0) }
        // derivedStateOf makes readers of enableMore recompose only when the list flips between
        // empty and non-empty, not on every change to its contents.
        val enableMore by remember {
            derivedStateOf {
                viewModel.popularGames.isNotEmpty()
            }
        }
        // Keeps the saveable state inside the popular row under the key "popularGames". When the
        // item scrolls out of composition, that state is restored as it comes back.
        val collapsableState = rememberSaveableStateHolder()
        // Resolved here because the LazyColumn content lambda is not composable and cannot call
        // stringResource. It is also a key of that lambda.
        val popularString = stringResource(R.string.popular)

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The content lambda is remembered on its inputs, so the LazyColumn does not get a new
            // lambda on each recomposition. enableMore is read inside the item's composable, so it
            // is evaluated when the item composes rather than captured once.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                content = remember(
                    openGame, collapsableState, viewModel, popularString,
                    showRequestNotifications
                ) {
                    {
                        // Fixed keys tie each section's state to its identity, whatever its
                        // position.
                        item(key = "notifications") {
                            RequestNotifications()
                        }
                        item(key = "lastGamesPlayed") {
                            ShowLastsGamesPlayed(openGame)
                        }
                        item(key = "popularGames") {
                            // While the popular list is empty this item still exists but composes
                            // nothing.
                            if (enableMore) {
                                collapsableState.SaveableStateProvider("popularGames") {
                                    ShowGamesComposable(viewModel.popularGames, popularString)
                                }
                            }
                        }
                        item(key = "recentlyAdded") {
                            RecentlyAddedItem(showRequestNotifications, viewModel)
                        }
                        item(key = "bottomSpacer") {
                            // Adds 60dp of empty space after the last section.
                            Box(modifier = Modifier.height(60.dp))
                        }
                    }
                }
            )

            // Overlays come after the list in the Box, so they draw on top of it. This one covers
            // the screen with a centered spinner while the first load runs.
            if (viewModel.state.loading.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(34.dp),
                        color = Style.Color.primary,
                        strokeWidth = 5.dp
                    )
                }
            }

            // A 38dp circle (corner radius 19dp, half its size) pinned to the bottom center,
            // holding a 26dp spinner while another page loads.
            if (viewModel.state.loadingMore.value) {
                Box(
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .width(38.dp)
                        .height(38.dp)
                        .clip(RoundedCornerShape(19.dp))
                        .background(Style.Color.primary)
                        .align(Alignment.BottomCenter)
                ) {
                    Box(
                        modifier = Modifier
                            .size(26.dp)
                            .align(Alignment.Center),
                    ) {
                        CircularProgressIndicator(
                            color = Style.Color.background,
                            strokeWidth = 4.dp,
                            modifier = Modifier.width(26.dp),
                        )
                    }
                }
            }

            // Same circle shape and position as the loading badge, showing the double-down arrow
            // while moreIconVisible is true.
            if (viewModel.moreIconVisible.value) {
                Box(
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .width(38.dp)
                        .height(38.dp)
                        .clip(RoundedCornerShape(19.dp))
                        .background(Style.Color.primary)
                        .align(Alignment.BottomCenter)
                        .clickable { }
                ) {
                    Image(
                        painter = painterResource(R.drawable.double_down_icon),
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Style.Color.darkTextColor)
                    )
                }
            }

            // Error
            if (viewModel.state.error.value && viewModel.nextPage == 1) {
                // The error view appears only when the error flag is set while nextPage is still
                // 1. Remembering the retry lambda per view model hands ErrorLoadGames the same
                // instance across recompositions.
                val retryAction = remember(viewModel) {
                    { viewModel.loadGames() }
                }

                ErrorLoadGames(retryAction)

                // Keyed on Unit inside the branch, so it runs each time the error view enters
                // composition and hides the arrow badge.
                LaunchedEffect(key1 = Unit) {
                    viewModel.moreIconVisible.value = false
                }
            }
        }

        // Keyed on Unit, so it runs once per entry into composition rather than on each
        // recomposition; only the first entry loads, later pages come from scrolling to the end.
        LaunchedEffect(Unit) {
            // An empty games list is the only trigger. If the first load returned nothing, each
            // new entry into composition calls loadGames again.
            if (viewModel.games.isEmpty()) viewModel.loadGames()
        }

        // Switch if more icon is visible
        LaunchedEffect(listState) {
            // snapshotFlow emits whenever layoutInfo changes, which happens on scroll frames. This
            // collector only ever turns the badge on; turning it off is left to the other
            // collector and the error branch.
            snapshotFlow { listState.layoutInfo }.collect { layoutInfo ->
                val visibleItems = layoutInfo.visibleItemsInfo

                if (visibleItems.isNotEmpty()) {
                    // Example: the column has five items (indices 0 to 4). With currentOffset 0,
                    // indexOfItem is 5, past the last index, so no visible item matches.
                    val indexOfItem = layoutInfo.totalItemsCount - currentOffset.intValue
                    // indexOfFirst returns -1 when the target item is not visible. getOrNull(-1)
                    // is then null and offset falls back to 0.
                    val index = visibleItems.indexOfFirst { it.index == indexOfItem }
                    val offset = visibleItems.getOrNull(index)?.offset ?: 0

                    // Shows the badge only when the target item is laid out but starts below the
                    // viewport's end.
                    if (offset > layoutInfo.viewportEndOffset) {
                        viewModel.moreIconVisible.value = true
                    }
                }
            }
        }

        // Change "more" icon visibility
        LaunchedEffect(listState) {
            // Emits only when the first visible index changes, not on every pixel of scrolling.
            snapshotFlow { listState.firstVisibleItemIndex }
                .collect { firstVisibleIndex ->
                    val layoutInfo = listState.layoutInfo
                    val totalItems = layoutInfo.totalItemsCount
                    // For example, 3 portrait columns give itemsPerPage 6.
                    val itemsPerPage = AppSettings.Mutable.columnsOnPortrait.intValue * 2
                    val indexOfItem = totalItems - currentOffset.intValue

                    // Example with five items, currentOffset 0 and itemsPerPage 6: indexOfItem is
                    // 5 and firstItemInTheBottomPage is 5 - 6 + 2 = 1. Index 1 or later hides the
                    // badge. At index 0 the else branch runs.
                    val firstItemInTheBottomPage = indexOfItem - itemsPerPage + 2
                    if (firstVisibleIndex >= firstItemInTheBottomPage) {
                        viewModel.moreIconVisible.value = false
                    } else {
                        // Continuing the example: (0 + 1) % 6 is 1, so currentOffset becomes 5 and
                        // the badge shows. On the next emission indexOfItem is 0 and the threshold
                        // is -4, so any index hides it. A remainder of 0 shows the badge without
                        // moving the offset. Any value other than 0, 1 or itemsPerPage - 1 changes
                        // nothing.
                        val peakPage = (currentOffset.intValue + firstItemInTheBottomPage) % itemsPerPage
                        if (peakPage == 0) {
                            viewModel.moreIconVisible.value = true
                        } else {
                            if (peakPage == 1 || peakPage == itemsPerPage - 1) {
                                currentOffset.intValue = indexOfItem
                                viewModel.moreIconVisible.value = true
                            }
                        }
                    }
                }
        }
    }

    /**
     * Draws a title above a horizontal row of game cards whose width comes from the screen width.
     */
    @Composable
    fun ShowGamesComposable(
        games: SnapshotStateList<Game>,
        title: String
    ) {
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        // The width is divided by columnSize plus 0.3. For example, 360dp with columnSize 3 gives
        // 360 / 3.3 ≈ 109dp, so three cards and part of a fourth fit across. It is recomputed only
        // when screenWidth changes.
        val cellMinSize = remember(screenWidth) {
            val colSize = AppSettings.Mutable.columnSize
            screenWidth / (colSize + 0.3)
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.size(6.dp))
            Box(modifier = Modifier.padding(start = 3.dp)) {
                ContentTitles(title)
            }

            LazyRow(
                content = remember(cellMinSize, games) {
                    {
                        // LazyRow requires unique keys, so the position is part of each key and
                        // equal titles do not collide.
                        itemsIndexed(
                            games,
                            key = { index, game -> "${index}_${game.title.replace(" ", "_")}" }
                        ) { _, game ->
                            Box(modifier = Modifier.width(cellMinSize.dp)) { GameItem3(game, GamesViewModel.padding) }
                        }
                    }
                }
            )
        }
    }

    /**
     * Shows a bordered banner with "maybe later" and "enable" buttons. It appears only while the
     * saved flag is true and NotificationMessageRegister allows the message.
     */
    @Composable
    fun RequestNotifications() {
        val context = LocalContext.current
        // The initial value is taken once from whether notifications are enabled. rememberSaveable
        // keeps later changes across configuration changes, and the value is not re-read while
        // composed.
        val showNotificationMessage = rememberSaveable {
            val notificationsEnabled = Utils.areNotificationsEnabled(context)
            mutableStateOf(!notificationsEnabled)
        }
        // Not remembered, so it is asked again on every recomposition of this banner.
        val shouldShowMessage = NotificationMessageRegister.shouldShowMessage(context)
        if (showNotificationMessage.value && shouldShowMessage) {
            // A fixed 46dp height with an 8dp rounded primary-colored border.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 3.dp)
                    .fillMaxSize()
                    .height(46.dp)
                    .border(1.dp, Style.Color.primary, RoundedCornerShape(8.dp))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weighted, so the text wraps in what the buttons leave instead of squeezing them.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Notifications,
                            contentDescription = null,
                            tint = Style.Color.primary,
                            modifier = Modifier
                                .padding(start = 8.dp)
                        )
                        Text(
                            text = stringResource(R.string.settings_item_notification),
                            color = Style.Color.primary,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(start = 8.dp, end = 6.dp)
                        )
                    }

                    // Sized to the buttons' natural width, next to the weighted text row.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        val buttonColors = ButtonDefaults.outlinedButtonColors(
                            contentColor = Style.Color.primary
                        )
                        // "Maybe later" hides the banner for this composition and stores the close
                        // time through saveCloseTime.
                        Button(
                            onClick = remember(showNotificationMessage, context) {
                                {
                                    showNotificationMessage.value = false
                                    NotificationMessageRegister.saveCloseTime(context)
                                }
                            },
                            colors = buttonColors,
                            modifier = Modifier.height(28.dp),
                            shape = RoundedCornerShape(30.dp),
                            border = BorderStroke(width = 1.dp, color = Style.Color.primary),
                            contentPadding = PaddingValues(horizontal = 8.dp),
                            content = {
                                Text(
                                    text = stringResource(R.string.maybe_later),
                                    style = TextStyle(fontWeight = FontWeight.Light, fontSize = 12.sp)
                                )
                            }
                        )

                        Spacer(modifier = Modifier.size(8.dp))

                        val buttonColors2 = ButtonDefaults.outlinedButtonColors(
                            contentColor = Style.Color.primary
                        )
                        // "Enable" starts the permission request and then hides the banner. The
                        // callback shows the banner again if it reports notifications as not
                        // enabled.
                        Button(
                            onClick = remember(context, showNotificationMessage) {
                                {
                                    Utils.requestNotificationPermission(context) { isNotificationEnabled ->
                                        if (!isNotificationEnabled) {
                                            showNotificationMessage.value = true
                                        }
                                    }
                                    showNotificationMessage.value = false
                                }
                            },
                            colors = buttonColors2,
                            modifier = Modifier.height(28.dp),
                            shape = RoundedCornerShape(30.dp),
                            border = BorderStroke(width = 1.dp, color = Style.Color.primary),
                            contentPadding = PaddingValues(horizontal = 8.dp),
                            content = {
                                Text(
                                    text = stringResource(R.string.enable),
                                    style = TextStyle(fontWeight = FontWeight.Light, fontSize = 11.sp)
                                )
                            }
                        )

                        Spacer(modifier = Modifier.size(8.dp))
                    }
                }
            }
        }
    }
    /**
     * Shows a horizontal row of played games from GameInstallManager.playedGames. Nothing is
     * composed when that list is empty.
     */
    @Composable
    fun ShowLastsGamesPlayed(openGame: (GameManager) -> Unit) {
        val coroutineScope = rememberCoroutineScope()
        val lazyListState = rememberLazyListState()
        // Created once. While the row is scrolling, onPostScroll reports the leftover delta as
        // consumed with y set to 0, so vertical leftovers still reach the parent. When the row is
        // idle it consumes nothing.
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                // Keeps leftover horizontal drags of the row from reaching the parent list
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset =
                    if (lazyListState.isScrollInProgress) available.copy(y = 0f) else Offset.Zero
            }
        }
        if (GameInstallManager.playedGames.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 2.dp * 2, top = 6.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .nestedScroll(
                                connection = nestedScrollConnection
                            ),
                        state = lazyListState,
                        content = remember(openGame) {
                            {
                                // Items are keyed by game id. Compose lazy lists fail on duplicate
                                // keys, so ids in playedGames must be unique.
                                items(
                                    count = GameInstallManager.playedGames.size,
                                    key = { index ->
                                        GameInstallManager.playedGames[index].id
                                    }
                                ) { realIndex ->
                                    PlayedGameItem(openGame, realIndex)
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
