package com.pelreno.lemuroid.common

import android.content.Context

/** The platform's short animation time, in milliseconds. */
fun Context.animationDuration(): Long = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
