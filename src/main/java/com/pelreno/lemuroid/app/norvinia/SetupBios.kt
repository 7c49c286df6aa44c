/*
 * Copies the bundled BIOS images named in the list from the assets bios folder into filesDir/games
 * whenever they appear to be absent.
 */
package com.pelreno.lemuroid.app.norvinia

import android.content.Context
import java.io.File

class SetupBios {
    companion object {
        private val bios: List<String> = listOf(
            "SCPH101.BIN",
            "SCPH7001.BIN",
            "SCPH-5501.BIN",
            "bios_CD_E.bin",
            "bios_CD_J.bin",
            "bios_CD_U.bin",
            "lynxboot.img"
        )
        private val SUB_DIR = "bios/"

        fun checkBios(context: Context) {
            val implicitEntries = File(context.filesDir.absolutePath + "/games/")
            for (biosFile in bios) {
                val file = File(implicitEntries, SUB_DIR + biosFile)
                // Presence is tested at games/bios/<name>, and mkdirs then creates that path. As a
                // result, each name triggers at most one copy attempt for as long as the path
                // remains.
                if (!file.exists()) {
                    file.mkdirs()
                    Utils.copyFromAssetsToStorage(
                        context,
                        SUB_DIR + biosFile,
                        implicitEntries.absolutePath + "/" + biosFile
                    )
                }
            }
        }
    }
}
