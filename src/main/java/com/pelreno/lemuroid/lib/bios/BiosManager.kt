package com.pelreno.lemuroid.lib.bios

import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import java.io.File

/** The BIOS files the cores need live in the system directory. */
class BiosManager(private val directoriesManager: DirectoriesManager) {
    fun getBiosDirectory(): File = directoriesManager.getSystemDirectory()

    /** Each BIOS file the cores may need, and whether it is in [getBiosDirectory]. */
    fun getBiosFiles(): Map<String, Boolean> = BIOS_FILES.associateWith { File(getBiosDirectory(), it).isFile }

    companion object {
        /** The files the app ships in its assets' bios/ and copies at start. */
        private val BIOS_FILES =
            listOf("SCPH101.BIN", "SCPH7001.BIN", "SCPH-5501.BIN", "bios_CD_E.bin", "bios_CD_J.bin", "bios_CD_U.bin", "lynxboot.img")
    }
}
