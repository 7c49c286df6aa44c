/*
 * Maps each system id to the name of the core that runs it, keeping one string preference per
 * system under a fixed key prefix. A stored choice overrides the built-in defaults, and a system
 * in neither gets a placeholder name. SELECTABLE_CORES publishes the systems that offer a choice.
 */
package com.pelreno.lemuroid.lib.core

import android.content.SharedPreferences
import dagger.Lazy

/** Which core runs each system: the one chosen in the settings, else the system's default. */
class CoresSelection(private val sharedPreferences: Lazy<SharedPreferences>) {
    /**
     * Tries three sources in order: stored value, then DEFAULT_CORES, then UNKNOWN_CORE. With
     * nothing stored, "gba" gives "mgba", while an unlisted id such as "3do" gives "unknown".
     */
    fun getCoreForSystem(systemId: String): String =
        sharedPreferences.get().getString(PREF_KEY_PREFIX + systemId, null)
            ?: DEFAULT_CORES[systemId]
            ?: UNKNOWN_CORE

    /**
     * The core name is stored as given; apply() writes to disk in the background, but the
     * in-memory preferences already return it to the next getCoreForSystem.
     */
    fun setCoreForSystem(systemId: String, coreName: String) =
        sharedPreferences.get().edit().putString(PREF_KEY_PREFIX + systemId, coreName).apply()

    companion object {
        // The key for "nds" is "pref_key_core_selection_nds".
        private const val PREF_KEY_PREFIX = "pref_key_core_selection_"
        private const val UNKNOWN_CORE = "unknown"

        /** The systems more than one core can run, with those cores (the default first). */
        val SELECTABLE_CORES =
            mapOf(
                "nds" to listOf("desmume", "melonds"),
                "arcade" to listOf("fbneo", "mame2003_plus"),
            )

        // Each system in SELECTABLE_CORES maps here to the first core of its list (nds to desmume,
        // arcade to fbneo), so an unset choice matches the listed default.
        private val DEFAULT_CORES =
            mapOf(
                "nes" to "fceumm",
                "snes" to "snes9x",
                "gb" to "gambatte",
                "gbc" to "gambatte",
                "gba" to "mgba",
                "n64" to "mupen64plus_next",
                "nds" to "desmume",
                "md" to "genesis_plus_gx",
                "scd" to "genesis_plus_gx",
                "sms" to "genesis_plus_gx",
                "gg" to "genesis_plus_gx",
                "psx" to "pcsx_rearmed",
                "psp" to "ppsspp",
                "pce" to "mednafen_pce_fast",
                "lynx" to "handy",
                "atari2600" to "stella",
                "ngp" to "mednafen_ngp",
                "ws" to "mednafen_wswan",
                "arcade" to "fbneo",
            )
    }
}
