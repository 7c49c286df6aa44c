/*
 * Manages a single app open ad. loadAd fetches one ad into appOpenAd, and showAdIfAvailable
 * displays it; the full-screen callbacks then clear the ad and start the next load. The
 * isLoadingAd and isShowingAd flags stop loads and shows from overlapping. The times counter
 * tracks dismissed shows against maxTimes, and callers get onShowAdComplete whether or not an ad
 * appeared.
 */
package app.norvinia.ads

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenAdManagerV2 {

    /**
     * Holds the loaded ad until it is dismissed or fails to show; null means no ad is ready.
     */
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    var isShowingAd = false
    private val LOG_TAG = "AppOpenManager"
    private var loadTime: Long = 0

    /**
     * Only a dismissal increments this; with maxTimes 2 the ad still counts as available at times
     * 0, 1 and 2, so up to three shows are dismissed before it stops appearing.
     */
    private var times = 0
    private val maxTimes = 2

    /* Load an ad.
     * @param context the context of the activity that loads the ad
     */
    fun loadAd(context: Context) {
        // Skips the request when a load is already in flight or a usable ad is held, so repeated
        // calls start at most one load.
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context, AdsController.ADMOB_APP_OPEN, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    Log.d(LOG_TAG, "Ad was loaded.")
                    this@AppOpenAdManagerV2.appOpenAd = appOpenAd
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(LOG_TAG, loadAdError.message)
                    isLoadingAd = false
                }
            })
    }

    private fun isAdAvailable(): Boolean {
        // Needs a held ad, a show count still within the cap, and the AdsController.CAN_SHOW_ADS
        // flag set; if any one fails, showAdIfAvailable reports completion without showing.
        return appOpenAd != null && times <= maxTimes && AdsController.CAN_SHOW_ADS.value
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.")
            return
        }

        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.")
            onShowAdCompleteListener.onShowAdComplete()
            // Reloads only when no ad is held; when an ad exists but the cap or the flag blocks
            // it, no new request is made.
            if (appOpenAd == null) {
                loadAd(activity)
            }
            return
        }

        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(LOG_TAG, "Ad dismissed fullscreen content.")
                appOpenAd = null
                isShowingAd = false
                times++
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(LOG_TAG, adError.message)
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(LOG_TAG, "Ad showed fullscreen content.")
            }
        }
        // Set before show so a second call that arrives while the ad opens returns early instead
        // of showing it twice.
        isShowingAd = true
        appOpenAd?.show(activity)
    }
}
