/*
 * Looks up a game row by the file name carried in a GameManager. Only when the game DAO finds one
 * is it handed to GameInteractor.onGamePlay; an unmatched name does nothing.
 */
package com.pelreno.lemuroid.app.norvinia

import com.pelreno.lemuroid.app.norvinia.models.GameManager
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase

class LaunchGame(
    val retrogradeDatabase: RetrogradeDatabase,
    val gameInteractor: GameInteractor
) {

    fun openGame(gameManager: GameManager) {
        val game = retrogradeDatabase.gameDao().selectByFilename(gameManager.gameFileName)
        if (game != null)
            gameInteractor.onGamePlay(game)

    }
}
