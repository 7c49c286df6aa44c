package app.norvinia.tv.components

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntSize

import app.norvinia.models.Game

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Focus-change listener of a game card; forwards the captured card state to the card's focus handler.
internal class TvGameCardFocusListener(
    private val capturedFun: Function1<Game, Unit>,
    private val capturedGame: Game,
    private val scope: CoroutineScope,
    private val isFocused: MutableState<Boolean>,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val margin: Float,
    private val cardSize: MutableState<IntSize>,
) : Function1<FocusState, Unit> {
    /**
     * Card and game are fixed at construction. isFocused and cardSize are passed as state holders,
     * so the handler reads their current values, not a snapshot.
     */
    override fun invoke(focusState: FocusState) {
        onTvGameCardFocusChanged(
            capturedFun, capturedGame, scope, isFocused, bringIntoViewRequester, margin, cardSize, focusState
        )
    }
}

// Records the focus; on gaining it, reports the card and scrolls it into view with the margin.
internal fun onTvGameCardFocusChanged(
    onFocused: (Game) -> Unit,
    game: Game,
    scope: CoroutineScope,
    isFocused: MutableState<Boolean>,
    bringIntoViewRequester: BringIntoViewRequester,
    margin: Float,
    cardSize: MutableState<IntSize>,
    focusState: FocusState,
) {
    isFocused.value = focusState.isFocused
    if (!focusState.isFocused) return
    onFocused(game)
    scope.launch { tvGameCardBringIntoView(bringIntoViewRequester, margin, cardSize) }
}
