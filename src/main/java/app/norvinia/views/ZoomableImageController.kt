/*
 * Holds shared zoom state as a ViewModel: isZoom is an observable flag, and restoreScale calls
 * every callback added through addListener in the order they were added; nothing removes a
 * listener.
 */
package app.norvinia.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class ZoomableImageController : ViewModel() {
    var isZoom: MutableState<Boolean> = mutableStateOf(false)
    private val listeners = mutableStateListOf<() -> Unit>()

    fun restoreScale() {
        listeners.forEach { it() }
    }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }
}
