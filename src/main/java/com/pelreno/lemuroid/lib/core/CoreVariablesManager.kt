/*
 * Holds SharedPreferences behind Dagger's Lazy, so they are obtained only on first get().
 */
package com.pelreno.lemuroid.lib.core

import android.content.SharedPreferences
import dagger.Lazy

class CoreVariablesManager(private val sharedPreferences: Lazy<SharedPreferences>)
