package com.pelreno.lemuroid.app.norvinia

import androidx.compose.runtime.Composable
import com.pelreno.lemuroid.app.norvinia.models.GameOpenListener
import com.pelreno.lemuroid.app.norvinia.tabs.GamesTab

/**
 * Stored once in the object, so every caller gets the same lambda instance.
 */
internal object GameActivityComposables {
    // Shows the games tab and forwards the chosen game to the open listener
    val gamesTabContent: @Composable () -> Unit = {
        GamesTab().Show({ GameOpenListener.onOpenGame(it) })
    }
}
