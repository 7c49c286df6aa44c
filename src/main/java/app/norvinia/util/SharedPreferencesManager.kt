/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every call looks the
 * file up again, and every write is committed with apply.
 */
package app.norvinia.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key/value settings, kept in the default preferences file. Missing keys read as null,
 * false or 0.
 */
object SharedPreferencesManager {
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    fun setString(context: Context, key: String, value: String?) {
        // apply makes the value visible to later reads at once and writes the file in the
        // background. A null value removes the key.
        prefs(context).edit().putString(key, value).apply()
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException instead of
     * returning the default.
     */
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    fun setBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    fun setInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    fun setLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun remove(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }
}
