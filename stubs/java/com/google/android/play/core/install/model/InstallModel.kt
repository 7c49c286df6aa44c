// Stand-in for Play in-app update's constants (com.google.android.play.core.install.model): only
// the ones this app reads; see appupdate/AppUpdate.kt.
package com.google.android.play.core.install.model

object AppUpdateType {
    const val IMMEDIATE = 1
}

object UpdateAvailability {
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
}
