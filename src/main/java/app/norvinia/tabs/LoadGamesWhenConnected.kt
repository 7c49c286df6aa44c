package app.norvinia.tabs

import app.norvinia.models.GamesViewModel
import app.norvinia.network.NetworkMonitor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

// Waits for the first time the network is reported as connected, then loads the games.
public suspend fun loadGamesWhenConnected(viewModel: GamesViewModel) {

    // Suspends until the flow first emits true; first() then stops collecting, so games load once.
    NetworkMonitor.isConnectedFlow().filter { it }.first()
    viewModel.loadGames()
}
