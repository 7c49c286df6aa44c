package com.pelreno.lemuroid.app.shared.main

import android.app.Activity

/** An activity that can launch games, unless it reports itself busy. */
interface BusyActivity {
    fun activity(): Activity

    fun isBusy(): Boolean
}
