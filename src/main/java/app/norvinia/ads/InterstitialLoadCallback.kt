package app.norvinia.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the loaded interstitial; only one is held at a time, and a failed load leaves none. */
class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        AdsController.mInterstitialAd = ad
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdsController.mInterstitialAd = null
    }
}
