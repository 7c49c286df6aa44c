package com.pelreno.lemuroid.app.norvinia.tabs

import com.pelreno.lemuroid.app.norvinia.models.GameManager

object DeleteGameCallback : (GameManager) -> Unit {
    override fun invoke(it: GameManager) {
        // gamesAdapter must be set before this runs, or the !! throws.
        GamesTab.gamesAdapter!!.deleteGame(it)
    }
}
