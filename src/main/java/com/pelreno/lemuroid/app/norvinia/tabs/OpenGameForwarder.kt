package com.pelreno.lemuroid.app.norvinia.tabs

import com.pelreno.lemuroid.app.norvinia.models.GameManager

/**
 * Passes each game straight to the wrapped openGame and adds nothing.
 */
class OpenGameForwarder(private val openGame: (GameManager) -> Unit) : (GameManager) -> Unit {
    override fun invoke(it: GameManager) = openGame.invoke(it)
}
