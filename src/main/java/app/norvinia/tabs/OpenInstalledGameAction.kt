/*
 * Opens the game through the supplied callback only when its observed status equals 2.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager

class OpenInstalledGameAction(private val game: GameManager, private val openGame: (GameManager) -> Unit) : () -> Unit {
    override fun invoke() {
        // Status 2: the game is installed
        if (game.statusMutable.value == 2) {
            openGame(game)
        }
    }
}
