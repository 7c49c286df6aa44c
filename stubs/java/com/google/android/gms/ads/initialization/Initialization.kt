// Stand-in for Google Mobile Ads initialization types (com.google.android.gms.ads.initialization),
// only the members this app calls.
package com.google.android.gms.ads.initialization

/** What MobileAds.initialize reports; the stand-in has nothing to report. */
class InitializationStatus internal constructor()

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
