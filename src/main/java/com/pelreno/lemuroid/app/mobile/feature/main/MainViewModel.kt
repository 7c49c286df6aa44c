/*
 * ViewModel tracking the navigation route, with a factory that builds it through an unchecked
 * cast.
 */
package com.pelreno.lemuroid.app.mobile.feature.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the destination shown now; the screen reports each change through [changeRoute]. */
class MainViewModel : ViewModel() {
    /**
     * Starts at HOME. A StateFlow drops a value equal to the current one, so reporting the same
     * route again notifies no collector.
     */
    val currentRoute = MutableStateFlow(MainRoute.HOME)

    fun changeRoute(route: MainRoute) {
        currentRoute.value = route
    }

    class Factory(appContext: Context, saveSyncManager: SaveSyncManager) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel() as T
    }
}
