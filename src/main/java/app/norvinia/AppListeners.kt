/*
 * Holds one process-wide mutable flag, false until some code sets it.
 */
package app.norvinia

class AppListeners {
    companion object {
        var jumpToMyGames: Boolean = false
    }
}
