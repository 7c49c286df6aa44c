// Stand-in for Google Mobile Ads app-open ads (com.google.android.gms.ads.appopen), only the
// members this app calls: load always succeeds (on the main looper) and show covers the activity
// with a grey "Ad" placeholder until it is tapped.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun show(activity: Activity) {
        if (shown) return AdPlaceholder.alreadyShown(fullScreenContentCallback)
        shown = AdPlaceholder.showFullScreen(activity, fullScreenContentCallback)
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, orientation: Int, loadCallback: AppOpenAdLoadCallback) {
            AdPlaceholder.post { loadCallback.onAdLoaded(AppOpenAd(adUnitId)) }
        }
    }
}
