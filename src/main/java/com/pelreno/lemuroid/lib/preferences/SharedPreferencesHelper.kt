package com.pelreno.lemuroid.lib.preferences

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesHelper {
    /**
     * The app's default preference file (`<package>_preferences`), the one the settings screens
     * write and the engine reads.
     */
    fun getLegacySharedPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE,
        )
}
