package app.norvinia.ads

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView

/** Once the banner loads, makes it the shown banner and flips the slot from placeholder to ad. */
class BannerAdListener(private val bannerView: AdView, private val adHeight: MutableState<Boolean>, activity: Activity) : AdListener() {
    override fun onAdLoaded() {
        AdsController.adView = bannerView
        adHeight.value = true
    }
}
