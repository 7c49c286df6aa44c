package com.pelreno.lemuroid.app.norvinia.tabs

import android.content.Context

import com.pelreno.lemuroid.app.norvinia.GameInstallManager
import com.pelreno.lemuroid.app.norvinia.models.GameManager

internal class FavoriteGameAction(
    private val context: Context,
    private val game: GameManager
) : () -> Unit {
    /**
     * Every invocation forwards the same context and game to favoriteGame.
     */
    override fun invoke() {
        GameInstallManager.favoriteGame(context, game)
    }
}
