/*
 * Picks the core from CoresSelection by the game's system and notifies GameLaunchTaskHandler. It
 * then starts GameActivity or TVGameActivity with the game and the core as extras.
 */
package com.pelreno.lemuroid.app.shared.game

import android.app.Activity
import android.content.Intent
import com.pelreno.lemuroid.app.mobile.feature.game.GameActivity
import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.pelreno.lemuroid.app.tv.game.TVGameActivity
import com.pelreno.lemuroid.lib.core.CoresSelection
import com.pelreno.lemuroid.lib.library.db.entity.Game

/** Starts the game screen for a game, with the core selected for its system. */
class GameLauncher(
    private val coresSelection: CoresSelection,
    private val gameLaunchTaskHandler: GameLaunchTaskHandler,
) {
    fun launchGame(activity: Activity, game: Game, leanback: Boolean) {
        val core = coresSelection.getCoreForSystem(game.systemId)
        gameLaunchTaskHandler.handleGameStart(game)
        // A leanback value of true picks TVGameActivity. MainActivity's GameInteractor passes
        // false, so the phone GameActivity opens.
        val screen = if (leanback) TVGameActivity::class.java else GameActivity::class.java
        activity.startActivity(
            Intent(activity, screen)
                .putExtra(BaseGameActivity.EXTRA_GAME, game)
                .putExtra(BaseGameActivity.EXTRA_CORE, core),
        )
    }
}
