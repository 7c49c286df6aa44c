/*
 * Class that only stores a Context and a lazily resolved SharedPreferences.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings

import android.content.Context
import android.content.SharedPreferences
import dagger.Lazy

class SettingsManager(private val context: Context, private val sharedPreferences: Lazy<SharedPreferences>)
