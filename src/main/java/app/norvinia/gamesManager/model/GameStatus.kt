/*
 * Integer codes for each stage of a game's download and install, kept as the game's status in the
 * repository.
 */
package app.norvinia.gamesManager.model

object GameStatus {

    const val WAITING_DOWNLOAD = 0

    const val DOWNLOADED = 1

    const val INSTALLED = 2

    const val ERROR_DOWNLOAD = 3

    const val ERROR_INSTALL = 4

    const val DOWNLOADING = 5

    const val INSTALLING = 6

    const val UPDATE = 7

    const val NOT_INSTALLED = 9
}
