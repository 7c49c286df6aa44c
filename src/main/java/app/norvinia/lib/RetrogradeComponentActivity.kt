package app.norvinia.lib

import android.os.Bundle

import androidx.activity.ComponentActivity

import dagger.android.AndroidInjection

/**
 * A [ComponentActivity] wrapper which injects itself using Dagger-Android.
 */
abstract class RetrogradeComponentActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that injected members are ready when restored
        // fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
