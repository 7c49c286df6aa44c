/*
 * Compose flags for a game load. loading starts true before any request is made.
 */
package com.pelreno.lemuroid.app.norvinia.models

import androidx.compose.runtime.mutableStateOf

class GameViewModelState {
    val loading = mutableStateOf(true)
    val loadingMore = mutableStateOf(false)
    val error = mutableStateOf(false)
}
