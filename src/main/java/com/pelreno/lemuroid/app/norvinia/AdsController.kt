/*
 * Decides whether ads may appear, holds the ad unit ids, and loads and shows banner, interstitial
 * and native ads. At startup, setupAdsConfigs reads a stored removal record or checks the user's
 * premium status. It then takes the unit ids from cached preferences or from remote settings. Both
 * config paths set the ready flags and start the app-open and interstitial loads. All state lives
 * in the companion object: CAN_SHOW_ADS gates every composable and showInterstitial, and loaded
 * NativeAd instances are cached for reuse. setupAdsConfigs has to run before the composables can
 * render, because the ready flags start false and the unit ids stay unset until a config path
 * runs.
 */
package com.pelreno.lemuroid.app.norvinia

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.models.RemoteSettings
import com.pelreno.lemuroid.app.norvinia.models.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * The class has no instance members; everything is in the companion object, so each screen shares
 * one process-wide ad state.
 */
class AdsController {
    companion object {
        /**
         * This is Compose state, so composables that read its value recompose when removeAds or
         * returnAds flips it. It starts true and is cleared by a stored removal record or by a
         * premium user.
         */
        var CAN_SHOW_ADS: MutableState<Boolean> = mutableStateOf(true)
        /**
         * This preference key holds the JSON record written by removeAds, with the fields removed,
         * period, date and token.
         */
        const val REMOVED_ADS_KEY = "removed_ads_1"
        /**
         * These keys cache the remote ad config and the interstitial counter, so a later launch
         * can configure ads without waiting for remote settings.
         */
        private const val ADMOB_BANNER_KEY = "admob_banner_key"
        private const val ADMOB_INTERSTITIAL_KEY = "admob_interstitial_key"
        private const val ADMOB_APP_OPEN_KEY = "admob_app_open_key"
        private const val ADMOB_NATIVE_KEY = "admob_native44_key"
        private const val ADMOB_INTERSTITIAL_INTERVAL_KEY = "admob_interstitial_interval_key"
        private const val ADMOB_INTERSTITIAL_COUNT_KEY = "admob_interstitial_count_key"

        /**
         * When true, it blocks interstitial loading and all three native composables, but
         * ShowBanner does not check it.
         */
        var TEST_MODE = false

        /**
         * This is fixed at true; it gates the interstitial and banner requests.
         */
        private val loadAds = true

        /**
         * The default of 4 applies until a config path overwrites it.
         */
        private var ADMOB_INTERSTITIAL_INTERVAL = 4

        /**
         * Counts the interstitial chances that were skipped since the last shown ad; it is
         * mirrored in preferences so it survives restarts.
         */
        private var interstitialIntervalCount = 0
        private var ADMOB_BANNER = ""
        private var ADMOB_INTERSTITIAL = ""
        var ADMOB_APP_OPEN = ""
        var ADMOB_NATIVE = ""

        /**
         * These stay false until a config path runs, and a composable renders nothing while its
         * flag is false.
         */
        private var bannerReady = mutableStateOf(false)
        private var inGameNativeReady = mutableStateOf(false)
        private var gameActivityNativeReady = mutableStateOf(false)
        /**
         * Cached native ads are reused on later compositions, so returning to a screen does not
         * request a new ad.
         */
        var inGameNativeAd: NativeAd? = null
        var gameActivityNativeAd: NativeAd? = null
        var adsInGamesLoaded: Boolean = true
        var gameActivityNativeLoaded: Boolean = true
        var nativeAd: NativeAd? = null

        /**
         * Holds the last banner that finished loading; ShowBanner hands it to AndroidView.
         */
        var adView: AdView? = null

        /**
         * Set by the load callback and cleared on a failed load, on dismissal and on a failed
         * show; non-null means an ad is ready to show.
         */
        var mInterstitialAd: AdManagerInterstitialAd? = null

        fun setupAdsConfigs(context: Context) {

            // A stored record decides the matter and skips the startup premium check, even when it
            // says removed is false, in which case ads stay enabled.
            val rowsStringREMOVE_ADS = SharedPreferencesManager.getString(context, REMOVED_ADS_KEY)
            if (rowsStringREMOVE_ADS != null) {
                val jsonObject = JSONObject(rowsStringREMOVE_ADS)
                val removed = jsonObject.getBoolean("removed")
                if (removed) {
                    CAN_SHOW_ADS.value = false
                }
            } else {
                checkIsUserPremium(context, AppSettings.getUser(context))
            }
            // Each call registers another listener, so later user changes re-run the premium check
            // with a toast.
            AppSettings.remoteSettingsListener.add(SetupAdsConfigsListener(context))
            // Remote config is used when the banner and interstitial keys are both missing, or
            // when the native key is missing. For example, with banner and native stored but
            // interstitial missing, the preferences path runs.
            if ((SharedPreferencesManager.getString(context, ADMOB_BANNER_KEY) == null && SharedPreferencesManager.getString(context, ADMOB_INTERSTITIAL_KEY) == null) || SharedPreferencesManager.getString(context, ADMOB_NATIVE_KEY) == null) {
                // If remote settings have not arrived yet, the listener applies them when
                // onRemoteSettingsChanged fires.
                if (AppSettings.remoteSettings != null) {
                    getAdsConfigsFromRemoteSettings(context)
                } else {
                    AppSettings.remoteSettingsListener.add(MissingRemoteSettingsListener(context))
                }
            } else {
                getAdsConfigsFromPreferences(context)
            }
        }

        /**
         * Reacts only to user changes and passes showToast true, so the user sees the result.
         */
        private class SetupAdsConfigsListener(private val context: Context) : RemoteSettingsListener() {
            override fun onUserChanged(user: User?) {
                checkIsUserPremium(context, user, true)
            }
        }

        /**
         * Reacts only to remote settings arriving, and routes them into the normal remote config
         * path.
         */
        private class MissingRemoteSettingsListener(private val context: Context) : RemoteSettingsListener() {
            override fun onRemoteSettingsChanged(remoteSettings: RemoteSettings?) {
                getAdsConfigsFromRemoteSettings(context)
            }
        }

        /**
         * Returns true and persists the removal when the user is premium or the period uppercases
         * to "LET", so "let" also matches. A null user returns false with no toast and no state
         * change. A non-premium user never turns ads back on here; only returnAds does that.
         */
        fun checkIsUserPremium(context: Context, user: User?, showToast: Boolean = false): Boolean {
            if (user != null) {
                if ((user.premium || user.period.uppercase() == "LET")) {
                    removeAds(context, "x", "x")
                    if (showToast) {
                        Toast.makeText(context, context.getString(R.string.ads_removed_toast), Toast.LENGTH_LONG).show()
                    }
                    return true
                } else {
                    if (showToast) {
                        Toast.makeText(context, context.getString(R.string.no_ads_removed), Toast.LENGTH_LONG).show()
                    }
                }
            }
            return false
        }

        /**
         * Builds the record with the current date in yyyy-MM-dd form in the default locale, clears
         * CAN_SHOW_ADS so visible composables hide at once, and overwrites any earlier record.
         */
        fun removeAds(context: Context, period: String, token: String) {
            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            val jsonObject = JSONObject()
            jsonObject.put("removed", true)
            jsonObject.put("period", period)
            jsonObject.put("date", currentDate)
            jsonObject.put("token", token)
            CAN_SHOW_ADS.value = false
            SharedPreferencesManager.setString(context, REMOVED_ADS_KEY, jsonObject.toString())
        }

        /**
         * Keeps the period, date and token of an existing record and only flips removed to false.
         * Because the record still exists, the next setupAdsConfigs skips the startup premium
         * check and leaves ads enabled. With no record, only the in-memory state changes.
         */
        fun returnAds(context: Context) {
            val rowsStringREMOVE_ADS = SharedPreferencesManager.getString(context, REMOVED_ADS_KEY)
            if (rowsStringREMOVE_ADS != null) {
                val jsonObject = JSONObject(rowsStringREMOVE_ADS)
                jsonObject.put("removed", false)
                SharedPreferencesManager.setString(context, REMOVED_ADS_KEY, jsonObject.toString())
            }
            CAN_SHOW_ADS.value = true
        }

        /**
         * Combines both listener interfaces so one object can go into remoteSettingsListener. The
         * subclasses override just the callback they need and rely on the interfaces for the other
         * one.
         */
        private abstract class RemoteSettingsListener : OnRemoteSettingsChangedListener, OnUserChangedListener

        /**
         * Requires AppSettings.remoteSettings to be non-null; each !! throws otherwise. The values
         * are copied to memory and to preferences, so later launches take the preferences path.
         */
        fun getAdsConfigsFromRemoteSettings(context: Context) {
            // The counter is always read from preferences, so skip progress carries over between
            // launches whichever config path runs.
            interstitialIntervalCount = SharedPreferencesManager.getInt(context, ADMOB_INTERSTITIAL_COUNT_KEY)
            ADMOB_INTERSTITIAL_INTERVAL = AppSettings.remoteSettings!!.admobInterstitialInterval
            ADMOB_BANNER = AppSettings.remoteSettings!!.admobBanner
            ADMOB_INTERSTITIAL = AppSettings.remoteSettings!!.admobInterstitial
            ADMOB_APP_OPEN = AppSettings.remoteSettings!!.admobAppOpen
            ADMOB_NATIVE = AppSettings.remoteSettings!!.admobNative

            SharedPreferencesManager.setString(context, ADMOB_BANNER_KEY, AppSettings.remoteSettings!!.admobBanner)
            SharedPreferencesManager.setString(
                context,
                ADMOB_INTERSTITIAL_KEY,
                AppSettings.remoteSettings!!.admobInterstitial,
            )
            SharedPreferencesManager.setString(
                context,
                ADMOB_APP_OPEN_KEY,
                AppSettings.remoteSettings!!.admobAppOpen,
            )
            SharedPreferencesManager.setString(
                context,
                ADMOB_NATIVE_KEY,
                AppSettings.remoteSettings!!.admobNative,
            )
            SharedPreferencesManager.setInt(
                context,
                ADMOB_INTERSTITIAL_INTERVAL_KEY,
                AppSettings.remoteSettings!!.admobInterstitialInterval
            )
            // The flags are set only after the unit ids are assigned, so the composables that
            // observe them recompose with the ids already in place.
            bannerReady.value = true
            inGameNativeReady.value = true
            gameActivityNativeReady.value = true
            AppLifecycleObserver.appOpenAdManagerV2.loadAd(context)
            loadInterstitial(context)
        }

        /**
         * Does the same as the remote path but reads everything from the cached keys, without
         * touching remote settings.
         */
        private fun getAdsConfigsFromPreferences(context: Context) {
            interstitialIntervalCount = SharedPreferencesManager.getInt(context, ADMOB_INTERSTITIAL_COUNT_KEY)
            ADMOB_INTERSTITIAL_INTERVAL = SharedPreferencesManager.getInt(context, ADMOB_INTERSTITIAL_INTERVAL_KEY)
            ADMOB_BANNER = SharedPreferencesManager.getString(context, ADMOB_BANNER_KEY)
            ADMOB_INTERSTITIAL = SharedPreferencesManager.getString(context, ADMOB_INTERSTITIAL_KEY)
            ADMOB_APP_OPEN = SharedPreferencesManager.getString(context, ADMOB_APP_OPEN_KEY)
            ADMOB_NATIVE = SharedPreferencesManager.getString(context, ADMOB_NATIVE_KEY)
            bannerReady.value = true
            inGameNativeReady.value = true
            gameActivityNativeReady.value = true
            AppLifecycleObserver.appOpenAdManagerV2.loadAd(context)
            loadInterstitial(context)
        }

        /**
         * The load is asynchronous, so mInterstitialAd is not yet set when this returns. A failed
         * load leaves it null, and no retry happens here; a new load starts only after a show
         * ends.
         */
        fun loadInterstitial(context: Context) {
            if (loadAds && !TEST_MODE) {
                val adRequest = AdManagerAdRequest.Builder().build()
                AdManagerInterstitialAd.load(
                    context,
                    ADMOB_INTERSTITIAL,
                    adRequest,
                    object : AdManagerInterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                            mInterstitialAd = interstitialAd
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            mInterstitialAd = null
                        }
                    }
                )
            }
        }

        /**
         * Each path calls onDone, either at once or from the full-screen callback, so callers can
         * put their next step there. With no ready ad or with ads disabled, onDone runs at once
         * and the counter is not advanced.
         */
        fun showInterstitial(
            activity: Activity,
            direct: Boolean = false,
            onDone: () -> Unit
        ) {
            if (mInterstitialAd != null && CAN_SHOW_ADS.value) {
                // Below the configured interval only the counter advances, unless the ad is requested directly
                if (!canShowInterstitialForInterval() && !direct) {
                    onDone()
                    addInterstitialCount(activity, false)
                    return
                }
                // The callback is attached before show so that dismissal or failure is observed
                // for this ad.
                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    // Dismissal clears the used ad, resets the counter, preloads the next ad, and
                    // only then continues the caller's flow.
                    override fun onAdDismissedFullScreenContent() {
                        mInterstitialAd = null
                        addInterstitialCount(activity, true)
                        loadInterstitial(activity)
                        onDone()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // A failed show drops the ad and requests the next one without touching
                        // the counter.
                        mInterstitialAd = null
                        loadInterstitial(activity)
                        onDone()
                    }
                }
                mInterstitialAd?.show(activity)
            } else {
                onDone()
            }
        }

        /**
         * The counter is incremented and then zeroed when reset is true, so a reset always stores
         * 0; with the counter at 2 and reset false, 3 is stored. It persists through the
         * application context, not the activity.
         */
        fun addInterstitialCount(activity: Activity, reset: Boolean) {
            interstitialIntervalCount++
            if (reset) {
                interstitialIntervalCount = 0
            }
            SharedPreferencesManager.setInt(
                activity.applicationContext,
                ADMOB_INTERSTITIAL_COUNT_KEY,
                interstitialIntervalCount
            )
        }

        /**
         * Uses >=, so an interval of 0 or below lets every call show an ad.
         */
        private fun canShowInterstitialForInterval(): Boolean {
            return interstitialIntervalCount >= ADMOB_INTERSTITIAL_INTERVAL
        }

        @Composable
        fun ShowBanner(context: Context) {
            // The cast requires the composable to be hosted in an Activity; any other context
            // throws ClassCastException.
            val activity = LocalContext.current as Activity
            // Both values are remembered as the same shared state objects, so reading them below
            // subscribes this composable to removeAds and to the config paths.
            CAN_SHOW_ADS = remember { CAN_SHOW_ADS }
            bannerReady = remember {
                bannerReady
            }
            if (CAN_SHOW_ADS.value && bannerReady.value) {
                val windowSize = Utils.getScreenSize(context)

                var adSize = AdSize.BANNER
                // The large banner is chosen when Utils.pxToDp of the screen height is 720 or
                // more; below that, the standard banner is used.
                if (Utils.pxToDp(context, windowSize.heightPixels) >= 720) {
                    adSize = AdSize.LARGE_BANNER
                }

                val isBannerShowing = remember {
                    mutableStateOf(
                        false
                    )
                }
                // Each run of this branch builds a new AdView and sends a new request, not just
                // the first composition.
                val bannerView = AdView(context)
                bannerView.setAdSize(adSize)
                bannerView.adUnitId = ADMOB_BANNER
                bannerView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        // Only a banner that has loaded is published to adView, so the AndroidView
                        // branch gets a filled view.
                        adView = bannerView
                        isBannerShowing.value = true
                    }
                }
                if (loadAds) {
                    val adRequest = AdRequest.Builder().build()
                    bannerView.loadAd(adRequest)
                }

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The placeholder gets 4dp of side padding, which drops to 0 once the banner
                    // shows. The box height is fixed to the ad size, so the layout keeps its size
                    // when the ad arrives.
                    val shape = if (isBannerShowing.value) 0.dp else 4.dp
                    Box(
                        modifier = Modifier
                            .padding(start = shape, top = 2.dp, end = shape, bottom = 4.dp)
                            .height(adSize.height.dp)
                            .fillMaxWidth()
                            .background(Style.Color.adsBackground),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        if (isBannerShowing.value && adView != null) {
                            AndroidView(
                                factory = { adView!! },
                                modifier = Modifier.fillMaxWidth()
                            )
                        } else {
                            Text("ADS", modifier = Modifier.align(Alignment.Center), color = Style.Color.adsTextColor)
                        }
                    }
                }
            }
        }

        /**
         * Unlike ShowBanner, this composable puts a new remembered state holding the current ready
         * value into the companion field, so later writes from the config paths reach this state.
         */
        @Composable
        fun ShowInGamesNativeAd(context: Context) {
            CAN_SHOW_ADS = remember { CAN_SHOW_ADS }
            inGameNativeReady = remember {
                mutableStateOf(inGameNativeReady.value)
            }
            if (CAN_SHOW_ADS.value && inGameNativeReady.value && !TEST_MODE) {
                // Starts as showing when a cached ad exists, so no placeholder flashes on return
                // visits.
                val isNativeAdShowing = remember {
                    mutableStateOf(inGameNativeAd != null)
                }
                val inflater = LayoutInflater.from(context)
                // The layout is inflated fresh on every run. A cached ad fills the template at
                // once; otherwise the load callback caches the ad, fills the template and switches
                // the state to showing.
                val view: View = inflater.inflate(R.layout.native_ads_in_game, null, false)
                val template: TemplateView = view.findViewById(R.id.my_template)
                if (inGameNativeAd == null) {
                    val adLoader = AdLoader.Builder(context, ADMOB_NATIVE)
                        .forNativeAd { nativeAd ->
                            inGameNativeAd = nativeAd
                            isNativeAdShowing.value = true
                            template.setNativeAd(nativeAd)
                        }
                        .build()
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    template.setNativeAd(inGameNativeAd)
                    isNativeAdShowing.value = true
                }

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val shape = if (isNativeAdShowing.value) 0.dp else 4.dp
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Style.Color.background2),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The "ADS" placeholder stays until a native ad is bound; no load-failure
                        // listener is attached, so after a failed load the placeholder remains.
                        if (isNativeAdShowing.value) {
                            AndroidView(
                                factory = { view },
                                modifier = Modifier.fillMaxSize()
                            )
                        } else {
                            Text(
                                "ADS",
                                modifier = Modifier.align(Alignment.Center),
                                color = Style.Color.adsTextColor
                            )
                        }
                    }
                }
            }
        }

        /**
         * A non-composable entry point that shares the in-game cache with ShowInGamesNativeAd. A
         * cached ad is passed back synchronously, otherwise the ad is passed back after loading.
         * Only forNativeAd is registered, so a failed load never invokes onAdLoaded.
         */
        fun loadInGamesNativeAd(context: Context, onAdLoaded: (NativeAd) -> Unit) {
            if (inGameNativeAd == null) {
                val adLoader = AdLoader.Builder(context, ADMOB_NATIVE)
                    .forNativeAd { nativeAd ->
                        inGameNativeAd = nativeAd
                        onAdLoaded(nativeAd)
                    }
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                onAdLoaded(inGameNativeAd!!)
            }
        }

        /**
         * Works like the in-game version but has its own cache and layout, so the two screens
         * never share one NativeAd. Its placeholder is a 110dp box centered inside the full-size
         * background.
         */
        @Composable
        fun GameActivityNativeAd(context: Context) {
            CAN_SHOW_ADS = remember { CAN_SHOW_ADS }
            gameActivityNativeReady = remember {
                mutableStateOf(gameActivityNativeReady.value)
            }
            // TEST_MODE hides this slot entirely, unlike ShowBanner, which ignores it.
            if (CAN_SHOW_ADS.value && gameActivityNativeReady.value && !TEST_MODE) {
                val isNativeAdShowing = remember {
                    mutableStateOf(gameActivityNativeAd != null)
                }
                val inflater = LayoutInflater.from(context)
                val view: View = inflater.inflate(R.layout.native_ads_game_activity, null, false)
                val template: TemplateView = view.findViewById(R.id.my_template)
                // On the first visit, the ad is loaded and cached in gameActivityNativeAd; later
                // compositions bind the cached ad straight into the newly inflated template.
                if (gameActivityNativeAd == null) {
                    val adLoader = AdLoader.Builder(context, ADMOB_NATIVE)
                        .forNativeAd { nativeAd ->
                            gameActivityNativeAd = nativeAd
                            isNativeAdShowing.value = true
                            template.setNativeAd(nativeAd)
                        }
                        .build()
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    template.setNativeAd(gameActivityNativeAd)
                    isNativeAdShowing.value = true
                }

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val shape = if (isNativeAdShowing.value) 0.dp else 4.dp
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Style.Color.background2),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        if (isNativeAdShowing.value) {
                            AndroidView(
                                factory = { view },
                                modifier = Modifier.fillMaxSize()
                            )
                        } else {
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(110.dp)
                                , contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    "ADS",
                                    modifier = Modifier.align(Alignment.Center),
                                    color = Style.Color.adsTextColor
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * This is gated by bannerReady rather than a native flag, so it becomes available together
         * with the banner. It uses its own nativeAd cache and a fixed 120dp slot.
         */
        @Composable
        fun ShowNativeAd(context: Context) {
            CAN_SHOW_ADS = remember { CAN_SHOW_ADS }
            bannerReady = remember {
                bannerReady
            }
            if (CAN_SHOW_ADS.value && bannerReady.value && !TEST_MODE) {
                val adSize = 120

                val isNativeAdShowing = remember {
                    mutableStateOf(nativeAd != null)
                }
                val inflater = LayoutInflater.from(context)
                val view: View = inflater.inflate(R.layout.native_ads_small, null, false)
                val template: TemplateView = view.findViewById(R.id.my_template)
                if (nativeAd == null) {
                    val adLoader = AdLoader.Builder(context, ADMOB_NATIVE)
                        .forNativeAd { nativeAd ->
                            this@Companion.nativeAd = nativeAd
                            isNativeAdShowing.value = true
                            template.setNativeAd(nativeAd)
                        }
                        .build()
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    template.setNativeAd(nativeAd)
                    isNativeAdShowing.value = true
                }

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The side padding shrinks from 4dp to 0 once the ad shows; the height stays
                    // at 120dp in both states.
                    val shape = if (isNativeAdShowing.value) 0.dp else 4.dp
                    Box(
                        modifier = Modifier
                            .padding(start = shape, top = 2.dp, end = shape, bottom = 0.dp)
                            .height(adSize.dp)
                            .fillMaxWidth()
                            .background(Style.Color.background2),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        if (isNativeAdShowing.value) {
                            AndroidView(
                                factory = { view },
                                modifier = Modifier.fillMaxWidth()
                            )
                        } else {
                            Text(
                                "ADS",
                                modifier = Modifier.align(Alignment.Center),
                                color = Style.Color.adsTextColor
                            )
                        }
                    }
                }
            }
        }
    }
}
