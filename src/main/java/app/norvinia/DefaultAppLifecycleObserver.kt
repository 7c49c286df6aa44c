/*
 * Lifecycle observer whose onStart only calls the default implementation, adding no behavior.
 */
package app.norvinia

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DefaultAppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
}
