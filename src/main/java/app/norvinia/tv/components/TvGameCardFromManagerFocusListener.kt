package app.norvinia.tv.components

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntSize

import app.norvinia.models.Game
import app.norvinia.models.GameManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Focus-change listener of a game card built from a GameManager; forwards to the card's focus handler.
internal class TvGameCardFromManagerFocusListener(
    private val capturedFun: Function1<Game, Unit>,
    private val capturedGameManager: GameManager,
    private val scope: CoroutineScope,
    private val isFocused: MutableState<Boolean>,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val margin: Float,
    private val cardSize: MutableState<IntSize>,
) : Function1<FocusState, Unit> {
    /**
     * The GameManager is passed through itself, not a Game taken from it at construction.
     * isFocused and cardSize stay state holders, so each focus change sees their current values.
     */
    override fun invoke(focusState: FocusState) {
        onTvGameCardFromManagerFocusChanged(
            capturedFun, capturedGameManager, scope, isFocused, bringIntoViewRequester, margin, cardSize, focusState
        )
    }
}

// Records the focus; on gaining it, reports the card and scrolls it into view with the margin.
internal fun onTvGameCardFromManagerFocusChanged(
    onFocused: (Game) -> Unit,
    gameManager: GameManager,
    scope: CoroutineScope,
    isFocused: MutableState<Boolean>,
    bringIntoViewRequester: BringIntoViewRequester,
    margin: Float,
    cardSize: MutableState<IntSize>,
    focusState: FocusState,
) {
    isFocused.value = focusState.isFocused
    if (!focusState.isFocused) return
    // The callback takes a Game, so it gets one carrying the manager's id.
    onFocused(Game().also { it.id = gameManager.id })
    scope.launch { tvGameCardFromManagerBringIntoView(bringIntoViewRequester, margin, cardSize) }
}
