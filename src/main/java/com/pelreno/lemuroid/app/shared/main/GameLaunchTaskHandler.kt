package com.pelreno.lemuroid.app.shared.main

import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.library.db.entity.Game
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Book-keeping around a game launch. */
class GameLaunchTaskHandler(private val retrogradeDb: Lazy<RetrogradeDatabase>) {
    /** Records [game] as played now; the database write runs on the IO dispatcher. */
    fun handleGameStart(game: Game) {
        val playedAt = System.currentTimeMillis()
        CoroutineScope(Dispatchers.IO).launch {
            retrogradeDb.get().gameDao().update(game.copy(lastPlayedAt = playedAt))
        }
    }
}
