package com.pelreno.lemuroid.app.norvinia.tabs

import android.app.Activity
import android.content.Context

import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.models.GameManager
import com.pelreno.lemuroid.app.norvinia.models.GameOpenListener
import com.pelreno.lemuroid.app.shared.library.LibraryIndexScheduler

internal class OpenGameAction(
    private val context: Context,
    private val game: GameManager
) : () -> Unit {
    override fun invoke() {
        // A library sync is scheduled on every open, before the game is handed to the listener.
        LibraryIndexScheduler.scheduleLibrarySync(context)
        // The cast throws if the main activity reference is not an Activity.
        GameOpenListener.onOpenGame(game, MainActivityNorvinia.getMainActivity() as Activity)
    }
}
