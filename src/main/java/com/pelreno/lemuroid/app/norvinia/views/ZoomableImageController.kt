/*
 * Holds a zoom flag and a list of reset callbacks in a ViewModel; views register with addListener,
 * and restoreScale runs each registered callback in insertion order.
 */
package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class ZoomableImageController :
    ViewModel() {
    var isZoom: MutableState<Boolean> = mutableStateOf(false)
    private val listeners: MutableList<() -> Unit> = mutableStateListOf()

    fun restoreScale() = listeners.forEach { it.invoke() }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }
}
