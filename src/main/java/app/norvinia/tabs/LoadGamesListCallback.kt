/*
 * Replaces the adapter's games with the install manager's current list and throws if the adapter
 * is null.
 */
package app.norvinia.tabs

import app.norvinia.install.GameInstallManager
import app.norvinia.tabs.controllers.GamesTabController

class LoadGamesListCallback(private val controller: GamesTabController) : () -> Unit {
    override fun invoke() {
        controller.gamesAdapter!!.setGames(GameInstallManager.getGameList())
    }
}
