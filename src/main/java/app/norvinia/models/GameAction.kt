/*
 * Lists the actions passed with a game to GameActionListener callbacks.
 */
package app.norvinia.models

enum class GameAction {
    OPEN, FAVORITE, UNFAVORITE, DELETE
}
