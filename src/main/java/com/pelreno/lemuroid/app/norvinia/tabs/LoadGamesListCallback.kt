package com.pelreno.lemuroid.app.norvinia.tabs

import com.pelreno.lemuroid.app.norvinia.GameInstallManager

object LoadGamesListCallback : () -> Unit {
    override fun invoke() {
        // gamesAdapter must be set before this runs, or the !! throws.
        GamesTab.gamesAdapter!!.setGames(GameInstallManager.getGameList())
    }
}
