package com.pelreno.lemuroid.lib.storage

import android.content.Context
import java.io.File

/** Where the engine keeps its files in internal storage. */
class DirectoriesManager(private val appContext: Context) {
    /** `filesDir/games/`: the installed game files (and the BIOS files SetupBios copies there). */
    fun getInternalRomsDirectory(): File = File(appContext.filesDir, "games").apply { mkdirs() }

    /** The directory the cores read their BIOS files from. */
    fun getSystemDirectory(): File = getInternalRomsDirectory()
}
