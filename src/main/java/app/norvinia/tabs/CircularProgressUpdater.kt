/*
 * Copies a game's progress state into a circular progress view.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager
import com.vaibhavlakhera.circularprogressview.CircularProgressView

class CircularProgressUpdater(private val game: GameManager) : (CircularProgressView) -> Unit {
    override fun invoke(it: CircularProgressView) {
        // toInt truncates toward zero, so a progress of 42.9 shows as 42.
        it.setProgress(game.progressMutable.value.toInt())
    }
}
