/*
 * Holds SharedPreferences behind Dagger's Lazy, opened only on first get().
 */
package com.pelreno.lemuroid.app.shared.settings

import android.content.SharedPreferences
import dagger.Lazy

class ControllerConfigsManager(private val sharedPreferences: Lazy<SharedPreferences>)
