package com.pelreno.lemuroid.lib.bios

import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import java.io.File

/** The BIOS files the cores need live in the system directory. */
class BiosManager(private val directoriesManager: DirectoriesManager) {
    fun getBiosDirectory(): File = directoriesManager.getSystemDirectory()
}
