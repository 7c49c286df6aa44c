/*
 * Base activity that has Dagger inject its members before normal creation runs.
 */
package com.pelreno.lemuroid.app.norvinia.lib

import android.os.Bundle
import androidx.activity.ComponentActivity
import dagger.android.AndroidInjection

abstract class RetrogradeComponentActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so fields are set before creation logic uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
