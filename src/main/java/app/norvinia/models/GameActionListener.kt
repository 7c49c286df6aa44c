/*
 * Keeps a companion-wide list of game action callbacks: setListener replaces its contents with one
 * callback, and onGameAction calls each in order, doing nothing when empty.
 */
package app.norvinia.models

import android.app.Activity

class GameActionListener {
    companion object {
        val listener: MutableList<(GameManager, Activity, GameAction) -> Unit> =
            mutableListOf()

        fun setListener(onGameOpen: (GameManager, Activity, GameAction) -> Unit) {
            listener.clear()
            listener.add(onGameOpen)
        }

        fun onGameAction(game: GameManager, activity: Activity, action: GameAction) {
            listener.forEach { it(game, activity, action) }
        }
    }
}
