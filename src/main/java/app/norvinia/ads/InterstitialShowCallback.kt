package app.norvinia.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Runs onDone once the shown interstitial is closed or fails to show; the ad is used once and the
 * next one is requested.
 */
class InterstitialShowCallback(private val onDone: () -> Unit, private val activity: Activity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdsController.mInterstitialAd = null
        // Dismissal resets the interval count and preloads the next ad.
        AdsController.addInterstitialCount(activity, true)
        AdsController.loadInterstitial(activity)
        onDone()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdsController.mInterstitialAd = null
        AdsController.loadInterstitial(activity)
        onDone()
    }
}
