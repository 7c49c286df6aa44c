/*
 * Entry activity that marks the process as running on TV, opens TvMainActivity with a MAIN action,
 * then finishes itself.
 */
package app.norvinia

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.norvinia.tv.TvMainActivity

class MainActivityNorviniaTV : AppCompatActivity() {
    companion object {
        /**
         * Process-wide flag, set true in onCreate and never reset here.
         */
        var isTv = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTv = true
        startActivity(Intent(this, TvMainActivity::class.java).apply { action = Intent.ACTION_MAIN })
        finish() // encerra a MainActivity imediatamente
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
    }
}
