/*
 * Removes a game from the games tab's adapter when invoked.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager
import app.norvinia.tabs.controllers.GamesTabController

class DeleteGameCallback(private val controller: GamesTabController) : (GameManager) -> Unit {
    override fun invoke(it: GameManager) {
        // Throws a NullPointerException if the controller's adapter is still null.
        controller.gamesAdapter!!.deleteGame(it)
    }
}
