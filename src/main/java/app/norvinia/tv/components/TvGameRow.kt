/*
 * Two composables draw a titled, horizontally scrolling row of game cards, one fed by Game objects
 * and one by GameManager objects. Each returns without emitting anything when its list is empty.
 * Otherwise it stacks a title above a LazyRow inside a Column that owns a BringIntoViewRequester.
 * A focus listener on that Column launches a coroutine to scroll the whole row into view. Each
 * card reports a focused image URL that is forwarded only when non-null and a callback was given,
 * and a click hands the card's item back to the caller.
 */
package app.norvinia.tv.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.util.Style
import kotlinx.coroutines.launch

/**
 * Renders a horizontal focusable row of games.
 *
 * onFocusedImageChanged (optional) - callback handed to each card in this row.
 */
@Composable
fun TvGameRow(
    title: String,
    games: List<Game>,
    modifier: Modifier = Modifier,
    onFocusedImageChanged: ((String) -> Unit)? = null,
    onGameClick: (Game) -> Unit
) {
    // An empty list produces no title, no spacing and no row, so the caller can pass lists without
    // checking them first.
    if (games.isEmpty()) return
    // The scroll state is remembered, so the row keeps its horizontal position across
    // recompositions.
    val listState: LazyListState = rememberLazyListState()
    // requester for the whole row so the row can be brought into view
    val rowRequester = remember { BringIntoViewRequester() }
    // This scope is tied to this composable and is cancelled when the row leaves composition,
    // which also cancels any pending bring-into-view request.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .padding(bottom = 8.dp)
            .bringIntoViewRequester(rowRequester)
            // ensure the whole row is brought into view when it receives focus
            .onFocusChanged { state ->
                if (state.hasFocus) {
                    // bringIntoView is a suspend function, so it has to run in a coroutine.
                    // hasFocus is true while any card inside the Column is focused, so moving
                    // focus into the row scrolls the whole column, title included, into view.
                    scope.launch {
                        rowRequester.bringIntoView()
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = Style.Color.textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Style.Font.audiowide,
            modifier = Modifier.padding(start = 10.dp, top = 8.dp)
        )

        // The spacer supplies the 8dp gap between the title and the cards.
        Spacer(modifier = Modifier.size(8.dp))

        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keying by id keeps each card's state attached to its game when the list changes. Ids
            // must be unique within the row, because LazyRow rejects duplicate keys.
            itemsIndexed(items = games, key = { _, item -> item.id }) { _, game ->
                TvGameCard(
                    game = game,
                    onFocusChange = { url -> url?.let { onFocusedImageChanged?.invoke(it) } },
                    onClick = { onGameClick(game) }
                )
            }
        }
    }
}

/**
 * Mirrors TvGameRow for GameManager items. Here the Column has 8dp padding above and below, the
 * gap under the title comes from the title's bottom padding instead of a spacer, and the cards get
 * 16dp of vertical content padding instead of 10dp.
 */
@Composable
fun TvGameRowFromManagers(
    title: String,
    games: List<GameManager>,
    modifier: Modifier = Modifier,
    onFocusedImageChanged: ((String) -> Unit)? = null,
    onGameClick: (GameManager) -> Unit
) {
    if (games.isEmpty()) return
    val listState = rememberLazyListState()
    val rowRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .padding(vertical = 8.dp)
            .bringIntoViewRequester(rowRequester)
            .onFocusChanged { state ->
                if (state.hasFocus) {
                    // Same as in TvGameRow: focus entering any card scrolls the whole row into
                    // view.
                    scope.launch { rowRequester.bringIntoView() }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = Style.Color.textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Style.Font.audiowide,
            modifier = Modifier.padding(start = 16.dp, bottom = 8.dp)
        )

        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Cards are keyed by the manager's id, which must be unique within the row.
            itemsIndexed(items = games, key = { _, gm -> gm.id }) { _, gm ->
                TvGameCardFromManager(
                    gameManager = gm,
                    onFocusChange = { url -> url?.let { onFocusedImageChanged?.invoke(it) } },
                    onClick = { onGameClick(gm) }
                )
            }
        }
    }
}
