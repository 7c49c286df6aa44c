package com.pelreno.lemuroid.app.norvinia

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelreno.lemuroid.R

class MainActivityNorviniaTV : AppCompatActivity() {
    companion object {
        /**
         * Global flag. It is only ever set to true and is never reset while the process lives.
         */
        var isTv = false
    }

    /**
     * A launcher trampoline: it marks the TV flag, starts MainActivityNorvinia with the leanback
     * extra, and then removes itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_norvinia_tv)
        isTv = true
        val intent = Intent(this , MainActivityNorvinia::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.putExtra("use_leanback", true) // Start the app in TV mode
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        startActivity(intent)
    }

    /**
     * Finishes at its first resume, so this screen does not stay in the back stack behind the
     * launched activity.
     */
    override fun onResume() {
        super.onResume()
        finish()
    }

    override fun onBackPressed() {
        finish()
    }
}
