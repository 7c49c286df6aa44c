package com.pelreno.lemuroid.app.norvinia.tabs

import android.app.Activity

import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.models.GameManager
import com.pelreno.lemuroid.app.norvinia.models.GameOpenListener

internal class OpenGameIfReadyAction(
    private val game: GameManager
) : () -> Unit {
    override fun invoke() {
        // Only status 2 opens the game. Any other status makes the call a no-op, and no library
        // sync is scheduled.
        if (game.statusMutable.value == 2) {
            GameOpenListener.onOpenGame(game, MainActivityNorvinia.getMainActivity() as Activity)
        }
    }
}
