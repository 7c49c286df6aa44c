/*
 * Wraps an open-game function and passes each game straight to it.
 */
package app.norvinia.tabs

import app.norvinia.models.GameManager

class OpenGameForwarder(private val openGame: (GameManager) -> Unit) : (GameManager) -> Unit {
    override fun invoke(it: GameManager) = openGame.invoke(it)
}
