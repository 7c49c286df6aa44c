package com.pelreno.lemuroid.app.shared.settings

import android.content.Context
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.lib.android.RetrogradeActivity
import com.pelreno.lemuroid.lib.preferences.SharedPreferencesHelper
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import java.io.File
import javax.inject.Inject

/** Picks the games folder. */
class StorageFrameworkPickerLauncher : RetrogradeActivity() {
    @Inject lateinit var directoriesManager: DirectoriesManager

    companion object {
        /**
         * Makes sure filesDir/games/ exists and stores its absolute path under the external-folder
         * preference key. SetupBios reads and writes under the same directory. The preference is
         * written only when the stored value is missing or differs, so a normal start writes nothing.
         */
        fun setupLocation(context: Context) {
            val gamesFolder = File(context.filesDir.absolutePath + "/games/")
            if (!gamesFolder.exists()) gamesFolder.mkdirs()

            val PREF_KEY_EXTERNAL_FOLDER = context.getString(R.string.pref_key_extenral_folder)
            val sharedPreferences = SharedPreferencesHelper.getLegacySharedPreferences(context)
            if (gamesFolder.absolutePath != sharedPreferences.getString(PREF_KEY_EXTERNAL_FOLDER, null)) {
                sharedPreferences.edit().putString(PREF_KEY_EXTERNAL_FOLDER, gamesFolder.absolutePath).apply()
            }
        }
    }
}
