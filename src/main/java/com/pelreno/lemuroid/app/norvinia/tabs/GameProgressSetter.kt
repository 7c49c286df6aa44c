package com.pelreno.lemuroid.app.norvinia.tabs

import com.pelreno.lemuroid.app.norvinia.models.GameManager

class GameProgressSetter(private val game: GameManager) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // Updates progressMutable; states already returned by GameProgressState keep their own
        // value.
        game.progressMutable.value = progress
    }
}
