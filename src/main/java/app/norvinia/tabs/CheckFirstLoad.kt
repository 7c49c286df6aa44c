package app.norvinia.tabs

import app.norvinia.models.GamesViewModel
import java.util.Timer
import java.util.TimerTask

// Schedules the first load one second later, unless games are already there or the load was already scheduled.
public fun checkFirstLoad(viewModel: GamesViewModel) {
    if (viewModel.games.isEmpty() && !viewModel.firstLoaded) {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                viewModel.loadGames()
                // Stays false until this delayed load has run; pagination waits on it.
                viewModel.initialLoadDone = true
                timer.cancel()
            }
        }, 1000)
        // Set right away, before the timer fires, so a second call schedules no duplicate load.
        viewModel.firstLoaded = true
    }
}
