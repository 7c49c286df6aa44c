package com.pelreno.lemuroid.app.shared

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.main.BusyActivity
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.library.db.entity.Game
import dagger.Lazy

/** The game actions an activity offers; [useLeanback] picks the TV game screen. */
class GameInteractor(
    private val activity: BusyActivity,
    private val retrogradeDb: Lazy<RetrogradeDatabase>,
    private val useLeanback: Boolean,
    private val shortcutsGenerator: ShortcutsGenerator,
    private val gameLauncher: GameLauncher,
) {
    /** Opens [game] in the game screen, unless the activity is busy. */
    fun onGamePlay(game: Game) {
        if (activity.isBusy()) return
        gameLauncher.launchGame(activity.activity(), game, useLeanback)
    }
}
