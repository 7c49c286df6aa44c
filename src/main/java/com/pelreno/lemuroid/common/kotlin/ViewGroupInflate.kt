package com.pelreno.lemuroid.common.kotlin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates [layoutId] with this group as parent, attached only when [attachToRoot] is true. */
fun ViewGroup.inflate(
    @LayoutRes layoutId: Int,
    attachToRoot: Boolean = false,
): View = LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
