package com.pelreno.lemuroid.app.norvinia.tabs

import android.content.Context
import com.pelreno.lemuroid.app.norvinia.GameInstallManager
import com.pelreno.lemuroid.app.norvinia.models.GameManager

/**
 * Same effect as FavoriteGameAction1 and action 0 in GameActionHandler.
 */
class FavoriteGameAction2(private val context: Context, private val game: GameManager) : () -> Unit {
    override fun invoke() {
        GameInstallManager.favoriteGame(context, game)
    }
}
