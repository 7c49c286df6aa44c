// Stand-in for Google Mobile Ads / AdMob (com.google.android.gms.ads), a Google host service that
// cannot work here: only the members this app calls. Every ad "loads" (its callback runs on the
// main looper) and shows a plain grey placeholder with the word "Ad"; no network is used.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd

object MobileAds {
    @Volatile private var requestConfiguration: RequestConfiguration? = null

    /** Nothing to start; the listener runs on the main looper. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        if (listener != null) AdPlaceholder.post { listener.onInitializationComplete(InitializationStatus()) }
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}

class RequestConfiguration private constructor(
    val publisherPrivacyPersonalizationState: PublisherPrivacyPersonalizationState,
) {
    enum class PublisherPrivacyPersonalizationState { DEFAULT, DISABLED }

    class Builder {
        private var state = PublisherPrivacyPersonalizationState.DEFAULT

        fun setPublisherPrivacyPersonalizationState(state: PublisherPrivacyPersonalizationState) = apply { this.state = state }

        fun build() = RequestConfiguration(state)
    }
}

class AdRequest private constructor(val httpTimeoutMillis: Int) {
    class Builder {
        private var httpTimeoutMillis = 60_000

        fun setHttpTimeoutMillis(millis: Int) = apply { httpTimeoutMillis = millis }

        fun build() = AdRequest(httpTimeoutMillis)
    }
}

/** An ad slot size in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

/** A banner slot: loadAd fills it with the placeholder and then calls adListener.onAdLoaded. */
class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var adSize: AdSize = AdSize.BANNER
    var adUnitId: String = ""
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(adRequest: AdRequest) {
        AdPlaceholder.post {
            removeAllViews()
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, adSize.height.toFloat(), resources.displayMetrics,
            ).toInt()
            addView(AdPlaceholder.view(context), LayoutParams(LayoutParams.MATCH_PARENT, height))
            adListener?.onAdLoaded()
            adListener?.onAdImpression()
        }
    }
}

/** Loads native ads: each loadAd hands one NativeAd to the forNativeAd listener. */
class AdLoader private constructor(private val listener: NativeAd.OnNativeAdLoadedListener?) {
    fun loadAd(adRequest: AdRequest) {
        val l = listener ?: return
        AdPlaceholder.post { l.onNativeAdLoaded(NativeAd()) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: NativeAd.OnNativeAdLoadedListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { this.listener = listener }

        fun build() = AdLoader(listener)
    }
}

/** The shared pieces of the stand-in: the main-looper handler and the placeholder views. */
internal object AdPlaceholder {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        main.post(block)
    }

    /** A grey box with the word "Ad" in the middle. */
    fun view(context: Context, text: String = "Ad"): View = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.GRAY)
        minimumHeight = (50 * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Covers the activity with the placeholder until it is tapped (or the activity goes away), and
     * runs the full-screen callbacks. Returns false, after reporting the failure, if it cannot show.
     */
    fun showFullScreen(activity: Activity, callback: FullScreenContentCallback?): Boolean {
        if (activity.isFinishing || activity.isDestroyed) {
            callback?.onAdFailedToShowFullScreenContent(AdError(1, "The activity is not running", DOMAIN))
            return false
        }
        val root = activity.window.decorView as ViewGroup
        val overlay = view(activity, "Ad\n\n(tap to close)").apply { isClickable = true }
        var dismissed = false
        val dismiss = {
            if (!dismissed) {
                dismissed = true
                callback?.onAdDismissedFullScreenContent()
            }
        }
        overlay.setOnClickListener {
            root.removeView(overlay)
            dismiss()
        }
        overlay.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) = dismiss()
        })
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        callback?.onAdShowedFullScreenContent()
        return true
    }

    fun alreadyShown(callback: FullScreenContentCallback?) {
        callback?.onAdFailedToShowFullScreenContent(AdError(3, "The ad has already been shown", DOMAIN))
    }

    const val DOMAIN = "com.google.android.gms.ads"
}
