/*
 * Observes a lifecycle but adds nothing: onStart only delegates to the default implementation.
 */
package com.pelreno.lemuroid.app.norvinia

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DefaultAppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
}
