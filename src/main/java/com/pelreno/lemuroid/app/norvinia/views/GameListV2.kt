/*
 * Shows a list of games as a fixed-column lazy grid, with a round loading spinner in the center,
 * another at the bottom, and a "scroll down" button drawn over it. The composable swaps its own
 * remembered states into the passed GameListController, so code holding the controller can show or
 * hide the spinners and the button. Each layout pass checks whether the final item sits fully on
 * screen; if so it records that position in the controller and calls onScrollEnd. The recorded
 * position later decides when the down button hides itself.
 */
package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.Game

@Composable
fun GameListV2(
    games: SnapshotStateList<Game>,
    columnCount: Int,
    gameListController: GameListController = GameListController(),
    onScrollEnd: ()->Unit
) {

    // Colullas
    var columnas = columnCount
    // Each state starts from the controller's current value and then replaces the controller's
    // field, so writes through the controller after this point recompose this view.
    var gameLoadCenterState = remember { mutableStateOf(gameListController.centerLoadingVisible.value)}
    gameListController.centerLoadingVisible = gameLoadCenterState
    var gameLoadButtomState = remember { mutableStateOf(gameListController.bottomLoadingVisible.value)}
    gameListController.bottomLoadingVisible = gameLoadButtomState
    var upDownState = remember { mutableStateOf(false)}
    gameListController.downVisible = upDownState

    // The mapper reads fields of any visibility and does not fail on objects with no properties;
    // it is handed to each grid item below.
    val jackMapper = jacksonObjectMapper()
        .setVisibility(
            PropertyAccessor.FIELD,
            JsonAutoDetect.Visibility.ANY
        )

    jackMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
    val ctx = LocalContext.current

    val itemPadding = 3.dp

    // Remembered so the scroll position survives recomposition; the layout callback reads its
    // layoutInfo.
    val listState = rememberLazyGridState()

    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()){
// Vertical grid with a fixed number of columns
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(itemPadding)
                .onGloballyPositioned {
                    // Verificar si hay al menos un elemento en la vista
                    if(listState.layoutInfo.totalItemsCount > 0) {
                        // Once any item exists the center spinner is hidden, on every layout pass.
                        gameLoadCenterState.value = false
                        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.last()
                        // The start and end offsets are added, which gives the end offset when the
                        // start offset is zero.
                        val viewportHeight =
                            listState.layoutInfo.viewportEndOffset + listState.layoutInfo.viewportStartOffset

                        // Comprobar si el último elemento visible está más cerca del final
                        if ((lastVisibleItem.index + 1 == listState.layoutInfo.totalItemsCount) && (lastVisibleItem.offset.y + lastVisibleItem.size.height <= viewportHeight)) {
                            // Example: the last item has index 19 of 20, offset.y 900 and height
                            // 100, with a viewport of 0 to 1000. Its bottom at 1000 is within the
                            // viewport, so 1000 and 20 are stored and onScrollEnd runs. This
                            // repeats on every layout pass while the condition holds.
                            gameListController.lastScrollEndPosition =
                                lastVisibleItem.offset.y + lastVisibleItem.size.height
                            gameListController.lasItemVisible = lastVisibleItem.index + 1
                            onScrollEnd()
                        }

                        // Distance from the stored end position to the top of the current last
                        // visible item.
                        val distanceFromBottom = gameListController.lastScrollEndPosition - lastVisibleItem.offset.y

                        // The button hides only after the grid has grown past the stored count.
                        // With 20 stored, a last visible index of 19 keeps it. After more games
                        // load, index 24 at offset.y 400 gives 1000 − 400 = 600 > 5, so it hides.
                        if( upDownState.value && lastVisibleItem.index >= gameListController.lasItemVisible && distanceFromBottom > 5){
                           upDownState.value = false
                        }
                    }
                },
            columns = GridCells.Fixed(columnas),
            state = listState
        ) {
            // Items are keyed and drawn by gameListV2Key and gameListV2Item, which receive the
            // list, padding, mapper and context.
            items(games.size,
                key=gameListV2Key,
                itemContent = gameListV2Item(games,itemPadding,jackMapper,ctx))
        }

        // Shown while the center state is true; the layout callback clears it once items appear.
        if(gameLoadCenterState.value){
            Box(modifier = Modifier
                .width(38.dp)
                .height(38.dp)
                .clip(RoundedCornerShape(19.dp))
                .background(Style.Color.background)
                .align(Alignment.Center)
            ){
                LoadingAnimation()
            }
        }
        // Uses the same bottom-center spot and padding as the down button, and is drawn before it.
        if(gameLoadButtomState.value){
            Box(modifier = Modifier
                .padding(vertical = 20.dp)
                .width(38.dp)
                .height(38.dp)
                .clip(RoundedCornerShape(19.dp))
                .background(Style.Color.background)
                .align(Alignment.BottomCenter)
            ){
                LoadingAnimation()
            }
        }

        // Drawn last, so it sits on top of the bottom spinner when both are visible; clicks go to
        // gameListV2DownClick.
        if(upDownState.value){
            Box(modifier = Modifier
                .padding(vertical = 20.dp)
                .width(38.dp)
                .height(38.dp)
                .clip(RoundedCornerShape(19.dp))
                .background(Style.Color.primary)
                .align(Alignment.BottomCenter)
                .clickable(onClick = gameListV2DownClick)
            ){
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
    }
}
