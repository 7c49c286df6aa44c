/*
 * Schedules a library sync for the context first, then opens the given game through the supplied
 * callback.
 */
package app.norvinia.tabs

import android.content.Context
import app.norvinia.models.GameManager
import com.pelreno.lemuroid.app.shared.library.LibraryIndexScheduler

class ScheduleSyncAndOpenGame(private val context: Context, private val openGame: (GameManager) -> Unit, private val game: GameManager) : () -> Unit {
    override fun invoke() {
        LibraryIndexScheduler.scheduleLibrarySync(context)
        openGame.invoke(game)
    }
}
