/*
 * Three observable flags that GamesViewModel raises and clears around each page request and its
 * failure.
 */
package app.norvinia.models

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GameViewModelState : ViewModel() {

    val loading = mutableStateOf(false)
    val loadingMore = mutableStateOf(false)
    val error = mutableStateOf(false)
}
