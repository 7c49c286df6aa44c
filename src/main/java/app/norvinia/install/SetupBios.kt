/*
 * Copies bundled BIOS images from the app's assets into the games folder under internal storage,
 * skipping each name whose path under games/bios/ already exists. Only checkBios is called from
 * outside; it takes a Context and keeps no state between calls.
 */
package app.norvinia.install

import android.content.Context

import app.norvinia.util.Utils

import java.io.File

class SetupBios {

    companion object {

        /**
         * Asset file names, each read from the bios/ asset folder and checked again under
         * games/bios/ on storage.
         */
        private val bios = listOf(
            "SCPH101.BIN",
            "SCPH7001.BIN",
            "SCPH-5501.BIN",
            "bios_CD_E.bin",
            "bios_CD_J.bin",
            "bios_CD_U.bin",
            "lynxboot.img"
        )

        // subpasta dentro do storage onde ficam as bios
        private const val SUB_DIR = "bios/"

        fun checkBios(context: Context) {
            val folder = File(context.filesDir.absolutePath + "/games/")
            for (bios in bios) {
                val biosExists = File(folder, SUB_DIR + bios)
                if (!biosExists.exists()) {
                    biosExists.mkdirs()
                    Utils.copyFromAssetsToStorage(
                        context,
                        SUB_DIR + bios,
                        folder.absolutePath + "/" + bios
                    )
                }
            }
        }
    }

}
