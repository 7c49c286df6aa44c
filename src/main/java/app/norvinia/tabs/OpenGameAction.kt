/*
 * Opens a game from a click: it schedules a library sync first, then sends an OPEN action through
 * the shared game action listener.
 */
package app.norvinia.tabs

import android.app.Activity
import android.content.Context

import app.norvinia.MainActivityNorvinia
import app.norvinia.models.GameManager
import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener
import com.pelreno.lemuroid.app.shared.library.LibraryIndexScheduler

internal class OpenGameAction(
    private val context: Context,
    private val game: GameManager
) : () -> Unit {
    override fun invoke() {
        LibraryIndexScheduler.scheduleLibrarySync(context)
        // The cast throws unless mainActivity currently holds an Activity.
        GameActionListener.onGameAction(game, MainActivityNorvinia.mainActivity as Activity, GameAction.OPEN)
    }
}
