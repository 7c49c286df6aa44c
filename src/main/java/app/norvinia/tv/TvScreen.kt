/*
 * Lists the TV destinations the navigator switches between; only GameDetail carries data, a Game.
 */
package app.norvinia.tv

import app.norvinia.models.Game

sealed class TvScreen {
    object Home : TvScreen()
    object Search : TvScreen()
    object Downloads : TvScreen()
    data class GameDetail(val game: Game) : TvScreen()
}
