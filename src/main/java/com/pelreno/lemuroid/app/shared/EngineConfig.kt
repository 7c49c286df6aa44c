package com.pelreno.lemuroid.app.shared

import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase

/** Engine objects reachable from code that Dagger does not inject. */
object EngineConfig {
    /** The game database, set by the application at start; null before that. */
    @Volatile
    var retrogradeDatabase: RetrogradeDatabase? = null
}
