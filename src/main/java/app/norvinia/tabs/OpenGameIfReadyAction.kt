/*
 * A click callback that opens the game only when its status value is 2.
 */
package app.norvinia.tabs

import android.app.Activity

import app.norvinia.MainActivityNorvinia
import app.norvinia.models.GameManager
import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener

internal class OpenGameIfReadyAction(
    private val game: GameManager
) : () -> Unit {
    override fun invoke() {
        // The status is read on each call, so status changes apply without recreating the action.
        if (game.statusMutable.value == 2) {
            GameActionListener.onGameAction(game, MainActivityNorvinia.mainActivity as Activity, GameAction.OPEN)
        }
    }
}
