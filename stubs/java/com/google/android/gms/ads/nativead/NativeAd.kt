// Stand-in for Google Mobile Ads native ads (com.google.android.gms.ads.nativead), only the
// members this app calls. A NativeAd carries no content; TemplateView shows it as a grey "Ad" box.
package com.google.android.gms.ads.nativead

class NativeAd internal constructor() {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
