/*
 * Keeps an observable map from system to chosen core. The map is seeded from CoresSelection at
 * construction and updated alongside it on each pick, so Compose redraws any row that reads it.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.coreselection

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelreno.lemuroid.lib.core.CoresSelection

/** The core chosen for each system that has more than one. */
class CoresSelectionViewModel(private val context: Context, private val coresSelection: CoresSelection) : ViewModel() {
    val systems = CoresSelection.SELECTABLE_CORES

    /**
     * mutableStateMapOf makes reads during composition observed. A plain map would store the pick
     * but leave the row showing the old name.
     */
    val selectedCores = mutableStateMapOf<String, String>().apply {
        systems.keys.forEach { put(it, coresSelection.getCoreForSystem(it)) }
    }

    fun selectCore(systemId: String, coreName: String) {
        // The choice is stored first and the shown map updated after, both on the calling thread.
        coresSelection.setCoreForSystem(systemId, coreName)
        selectedCores[systemId] = coreName
    }

    /** The core's display name (string `core_name_<core>`), else its id. */
    @SuppressLint("DiscouragedApi")
    fun displayName(coreName: String): String =
        context.resources.getIdentifier("core_name_$coreName", "string", context.packageName)
            .takeIf { it != 0 }?.let(context::getString) ?: coreName

    class Factory(private val context: Context, private val coresSelection: CoresSelection) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CoresSelectionViewModel(context, coresSelection) as T
    }
}
