package com.pelreno.lemuroid.app.norvinia.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.pelreno.lemuroid.app.norvinia.models.GameManager

/**
 * Each call returns a new state holding the status read now, not linked afterward.
 */
class GameStatusState(private val game: GameManager) : () -> MutableState<Int> {
    override fun invoke() = mutableStateOf(game.status)
}
