/*
 * Keeps app-wide ad state in a companion object: whether ads may be shown, the AdMob unit ids, the
 * interstitial pacing counter and cached native ads. setupAdsConfigs has to run first. It applies
 * any saved removal record or the user's premium status, then fills the unit ids from
 * SharedPreferences or from remote settings. Once the ids are set, it raises the readiness flags
 * and starts the app-open and interstitial loads. The composables collect CAN_SHOW_ADS and those
 * flags, and they show an "ADS" text until an ad view can be placed. removeAds and returnAds flip
 * the flag and persist the removal JSON that later setupAdsConfigs calls read back.
 */
package app.norvinia.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norvinia.AppLifecycleObserver
import app.norvinia.AppSettings
import app.norvinia.models.User
import app.norvinia.util.SharedPreferencesManager
import app.norvinia.util.Style
import app.norvinia.util.Utils
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.pelreno.lemuroid.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

class AdsController {
    /**
     * All state lives in this companion, so every caller shares one set of flags, ids and cached
     * ads for the process, and no AdsController instance is ever needed.
     */
    companion object{
        //when the user removes ads or he is premium
        const val REMOVED_ADS_KEY = "removed_ads_1"
        /**
         * When true, loadInterstitial skips loading and GameActivityNativeAd and ShowNativeAd
         * render nothing; ShowBanner, loadAdIfNeeded and loadInGamesNativeAd do not check it.
         */
        var TEST_MODE = false

        /**
         * Keys under which the remote ad settings are cached, so a later launch can fill the ids
         * in getAdsConfigsFromPreferences without waiting for remote settings.
         */
        private const val ADMOB_INTERSTITIAL_INTERVAL_KEY = "admob_interstitial_interval_key"
        private const val ADMOB_BANNER_KEY = "admob_banner_key"
        private const val ADMOB_INTERSTITIAL_KEY = "admob_interstitial_key"
        private const val ADMOB_APP_OPEN_KEY = "admob_app_open_key"
        private const val ADMOB_NATIVE_KEY = "admob_native44_key"
        private const val ADMOB_INTERSTITIAL_COUNT_KEY = "admob_interstitial_count_key"
       /**
        * Counts interstitial chances skipped since one was last shown; it is persisted under
        * ADMOB_INTERSTITIAL_COUNT_KEY and reloaded by both config loaders, so the pacing carries
        * across restarts.
        */
       private var interstitialIntervalCount = 0
        /**
         * With 4, showInterstitial skips calls until the count reaches 4; both config loaders
         * overwrite this value.
         */
        private var ADMOB_INTERSTITIAL_INTERVAL = 4
        /**
         * The unit ids start empty and are filled by one of the two config loaders.
         */
        private var ADMOB_BANNER = ""
        private var ADMOB_INTERSTITIAL = ""
        var ADMOB_APP_OPEN = ""
        var ADMOB_NATIVE =  ""


         /**
          * Starts true, so ads are allowed until a removal record or a premium user turns them
          * off; outside code gets only the read-only CAN_SHOW_ADS view.
          */
         private val _canShowAds = MutableStateFlow(true)
         val CAN_SHOW_ADS = _canShowAds.asStateFlow()

        /**
         * Changes only the in-memory flag; unlike removeAds and returnAds, nothing is written to
         * preferences, so the next setupAdsConfigs can override it.
         */
        fun setCanShowAds(value:Boolean) {
            _canShowAds.value = value
        }
        /**
         * Fixed at true, so the checks on it in loadInterstitial and ShowBanner pass, and only
         * TEST_MODE can stop the interstitial load.
         */
        private val loadAds = true
        /**
         * Compose state raised by the config loaders; ShowBanner and ShowNativeAd both wait on it.
         */
        private var bannerReady = mutableStateOf(false)

        fun setupAdsConfigs(context:Context){

            // The record is the JSON written by removeAds; JSONObject throws on malformed text,
            // and getBoolean throws when "removed" is absent.
            val removedAdsJson = SharedPreferencesManager.getString(context, REMOVED_ADS_KEY)

            if (removedAdsJson != null) {
                val jsonObject = JSONObject(removedAdsJson)
                val removed = jsonObject.getBoolean("removed")
                //it was or should be removed
                if (removed)
                    _canShowAds.value =  false
            }
            else{
                // no saved removal info, check whether the user is premium
                checkIsUserPremium(context, AppSettings.getUser(context), false)
            }

            // Set the listener that will be called if remoteSettings are updated.
            // If they never updated then maybe the settings are not loaded yet
            // so the listener will wait for it
            AppSettings.remoteSettingsListener.add {
                // Because this listener is added in every case, each remote update re-runs the
                // remote loader, replacing the ids even when the preferences path was taken below.
                getAdsConfigsFromRemoteSettings(context)

            }

            val admobBanner = SharedPreferencesManager.getString(context, ADMOB_BANNER_KEY)
            val admobInterstitial = SharedPreferencesManager.getString(context, ADMOB_INTERSTITIAL_KEY)
            val admobNative = SharedPreferencesManager.getString(context, ADMOB_NATIVE_KEY)
            // The remote path is taken when the native id is missing, or when both the banner and
            // interstitial ids are missing; with a banner and a native id cached but no
            // interstitial id, the preferences path runs and ADMOB_INTERSTITIAL becomes "".
            if ( (admobBanner == null && admobInterstitial == null) || admobNative == null){
                if (AppSettings.remoteSettings == null){
                    // Together with the listener added above, the next update calls the remote
                    // loader once for each registered listener.
                    AppSettings.remoteSettingsListener.add {
                        getAdsConfigsFromRemoteSettings(context)
                    }
                }
                else
                    getAdsConfigsFromRemoteSettings(context)
            }
            else{
                // On this path the readiness flags and loads start at once, without waiting for
                // network settings.
                getAdsConfigsFromPreferences(context)
            }
        }

        /**
         * Returns true for a premium user or a period of "LET" in any case. It then writes a
         * removal record with "x" as period and token. A null user returns false and shows no
         * toast. A non-premium user does not bring ads back, so the current flag stays.
         */
        fun checkIsUserPremium(context: Context, user: User? = null, showToast:Boolean = false):Boolean{
            if (user!=null) {
                // Kotlin's uppercase() is locale-independent, so "let" and "Let" both match.
                if (user.premium || user.period.uppercase() =="LET" ){
                    removeAds(context, "x", "x")
                    if (showToast)
                        Toast.makeText(context, context.getString(R.string.ads_removed_toast), Toast.LENGTH_LONG).show()
                    return true
                }
                else{
                    if (showToast)
                        Toast.makeText(context, context.getString(R.string.no_ads_removed), Toast.LENGTH_LONG).show()
                    return false
                }
            }
            else{
                return false
            }
        }
        /**
         * The date is formatted as yyyy-MM-dd with the device's default locale. The flag drops
         * before the write, so collectors of CAN_SHOW_ADS hide ads right away.
         */
        fun removeAds(context: Context, period:String, token:String) {

            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            val removeObject = JSONObject().apply {
                put("removed", true)
                put("period", period)
                put("date", currentDate)
                put("token", token)
            }
            _canShowAds.value = false
            SharedPreferencesManager.setString(context, REMOVED_ADS_KEY, removeObject.toString())

        }
        /**
         * Keeps the stored period, date and token and flips only "removed" to false; when no
         * record exists, nothing is written, but ads are still re-enabled for this session.
         */
        fun returnAds(context: Context){
           Log.d("AdsController", "returnAds called, CAN_SHOW_ADS was ${CAN_SHOW_ADS.value}, thread=${Thread.currentThread().name}")

            val removedAdsJson = SharedPreferencesManager.getString(context, REMOVED_ADS_KEY)
            if (removedAdsJson != null) {
                val jsonObject = JSONObject(removedAdsJson)
                // lets set removed in preferences to false,
                jsonObject.put("removed", false)
                SharedPreferencesManager.setString(context, REMOVED_ADS_KEY, jsonObject.toString())
            }

            // Set last, so the persisted record already says not removed when collectors react.
            _canShowAds.value = true
            Log.d("AdsController", "returnAds done, CAN_SHOW_ADS is now ${CAN_SHOW_ADS.value}")

        }

        // Get ads configs from remote settings
        private fun getAdsConfigsFromRemoteSettings(context:Context){
            // The counter always comes from preferences rather than remote settings, so pacing
            // survives a config refresh.
            interstitialIntervalCount = SharedPreferencesManager.getInt(context, ADMOB_INTERSTITIAL_COUNT_KEY)
                // Each !! throws if remoteSettings is null; the callers here reach this method
                // from the listeners or after the null check in setupAdsConfigs.
                ADMOB_INTERSTITIAL_INTERVAL = AppSettings.remoteSettings!!.admobInterstitialInterval
                ADMOB_BANNER = AppSettings.remoteSettings!!.admobBanner
                ADMOB_INTERSTITIAL = AppSettings.remoteSettings!!.admobInterstitial
                ADMOB_APP_OPEN = AppSettings.remoteSettings!!.admobAppOpen
                ADMOB_NATIVE = AppSettings.remoteSettings!!.admobNative

                // lets save them into the local preferences
                SharedPreferencesManager.setString(context, ADMOB_BANNER_KEY, AppSettings.remoteSettings!!.admobBanner)
                SharedPreferencesManager.setString(context, ADMOB_INTERSTITIAL_KEY, AppSettings.remoteSettings!!.admobInterstitial)
                SharedPreferencesManager.setString(context, ADMOB_APP_OPEN_KEY, AppSettings.remoteSettings!!.admobAppOpen)
                SharedPreferencesManager.setString(context, ADMOB_NATIVE_KEY, AppSettings.remoteSettings!!.admobNative)
                SharedPreferencesManager.setInt(context, ADMOB_INTERSTITIAL_INTERVAL_KEY, AppSettings.remoteSettings!!.admobInterstitialInterval)
                // The flags are raised only after the ids are assigned, so composables that
                // recompose on them build requests with the new ids.
                bannerReady.value = true
                inGameNativeReady.value = true
                gameActivityNativeReady.value = true
                // Both loads start here so they use the unit ids just assigned rather than the
                // empty defaults.
                AppLifecycleObserver.appOpenAdManagerV2.loadAd(context)
                loadInterstitial(context)

        }
        // Get ads configs from local preferences
        private fun getAdsConfigsFromPreferences(context:Context){
            // Mirrors the remote loader, reading the values the remote loader saved on an earlier
            // run.
            interstitialIntervalCount = SharedPreferencesManager.getInt(context, ADMOB_INTERSTITIAL_COUNT_KEY)
            ADMOB_INTERSTITIAL_INTERVAL= SharedPreferencesManager.getInt(context,
                ADMOB_INTERSTITIAL_INTERVAL_KEY
            )
            ADMOB_BANNER = SharedPreferencesManager.getString(context, ADMOB_BANNER_KEY) ?: ""
            ADMOB_INTERSTITIAL = SharedPreferencesManager.getString(context, ADMOB_INTERSTITIAL_KEY) ?: ""
            ADMOB_APP_OPEN = SharedPreferencesManager.getString(context, ADMOB_APP_OPEN_KEY) ?: ""
            ADMOB_NATIVE = SharedPreferencesManager.getString(context, ADMOB_NATIVE_KEY) ?: ""
            bannerReady.value = true
            inGameNativeReady.value = true
            gameActivityNativeReady.value = true
            AppLifecycleObserver.appOpenAdManagerV2.loadAd(context)
            loadInterstitial(context)
        }


        /**
         * Holds the loaded interstitial; showInterstitial treats null as nothing to show and
         * finishes at once.
         */
        internal var mInterstitialAd: InterstitialAd? = null
        /**
         * Each request uses a 5 second HTTP timeout, and the result is handed to
         * InterstitialLoadCallback; nothing is requested in TEST_MODE.
         */
        fun loadInterstitial(context: Context){
            if (loadAds && !TEST_MODE) {
                val adRequest = AdRequest.Builder().setHttpTimeoutMillis(5000).build()
                InterstitialAd.load(context, ADMOB_INTERSTITIAL, adRequest,
                    InterstitialLoadCallback()
                )
            }
        }
        /**
         * On the skip paths onDone runs here, and on the show path it is passed to
         * InterstitialShowCallback. For example, with interval 4, count 2 and direct false, onDone
         * runs and the count becomes 3. One more skip makes it 4, so the next call shows the ad.
         */
        fun showInterstitial(activity: Activity, direct:Boolean = false, onDone: ()->Unit) {
            if (mInterstitialAd != null && AdsController.CAN_SHOW_ADS.value) {
                // is direct = true when we need to show the ad without checking the interval
                if (!canShowInterstitialForInterval() && !direct) {
                    // The caller continues before the count is written, so the skip never delays
                    // navigation.
                    onDone()
                    addInterstitialCount(activity, false)
                }
                else {
                    mInterstitialAd?.fullScreenContentCallback =
                        InterstitialShowCallback(onDone, activity)
                    // the ad will be shown if it is ready
                    mInterstitialAd?.show(activity)
                }
            }
            else {
                // With no loaded ad, or with ads turned off, the caller continues and the counter
                // is left unchanged.
                onDone()
            }
        }
        /**
         * With zero true the increment is discarded and the count resets to 0; the value is saved
         * through the application context so no Activity is held.
         */
        fun addInterstitialCount(activity: Activity, zero:Boolean){
            interstitialIntervalCount += 1
            if (zero) { // the add is shown, reset it to zero
                interstitialIntervalCount = 0
            }
            // lets update the count in preferences
            SharedPreferencesManager.setInt(activity.applicationContext, ADMOB_INTERSTITIAL_COUNT_KEY, interstitialIntervalCount)

        }

        private fun canShowInterstitialForInterval():Boolean{
            // Uses >=, so a count equal to the interval allows the ad, and an interval of 0 or
            // less lets every call through.
            return interstitialIntervalCount >= ADMOB_INTERSTITIAL_INTERVAL

        }

        // Set by the banner listener once the banner is loaded
        internal var adView: AdView? = null

        @Composable
        fun ShowBanner(context: Context) {
            val ctx = LocalContext.current
            val activity = ctx as Activity
            val canShowAds = CAN_SHOW_ADS.collectAsStateWithLifecycle()
            // remember keeps the shared state object itself, and reading .value below subscribes
            // this composable to the loaders' update.
            val isBannerReady = remember { bannerReady }

            if (canShowAds.value && isBannerReady.value) {
                val screenSize = Utils.getScreenSize(context)
                var adSize = AdSize.BANNER
                val dp = Utils.pxToDp(context, screenSize.heightPixels)

                // For example, 800 dp picks LARGE_BANNER, whose height of 100 sizes the Box below,
                // while 700 keeps BANNER at 50.
                if (dp >= 720) {
                    adSize = AdSize.LARGE_BANNER
                }

                val adHeight = remember { mutableStateOf(false) }

                AdView(context).apply {

                    setAdSize(adSize)
                    adUnitId = ADMOB_BANNER

                    adListener = BannerAdListener(this, adHeight, activity)

                    if (loadAds) {
                        val adRequest =
                            AdRequest.Builder().setHttpTimeoutMillis(5000).build()
                        loadAd(adRequest)
                    }
                }

                Column {
                    // Uses 4dp side padding around the "ADS" text and 0dp once the ad view is
                    // shown.
                    val horizontalPadding = if (adHeight.value) 0.dp else 4.dp
                    Box(
                        modifier = Modifier
                            .padding(
                                start = horizontalPadding,
                                top = 2.dp,
                                end = horizontalPadding,
                                bottom = 4.dp
                            )
                            .height(adSize.height.dp)
                            .fillMaxWidth()
                            .background(Style.Color.adsBackground)
                    ) {

                        // Shows the text until both the listener's flag and the adView field are
                        // set; AndroidView runs its factory once per placement, so it keeps the
                        // view it first got.
                        if (adHeight.value && adView !== null) {
                            AndroidView(
                                factory = { adView!! },
                                modifier = Modifier
                                    .fillMaxWidth()
                            )
                        } else {
                            Text(
                                "ADS",
                                Modifier.align(Alignment.Center),
                                color = Style.Color.adsTextColor
                            )
                        }
                    }
                }
            }
        }

        // State to hold ads for each game
        private val adMap = mutableStateMapOf<String, NativeAd?>()

        // Function to get ad for a specific game
        private fun getAdForGame(gameId: String): NativeAd? {
            return adMap[gameId]
        }

        // Function to load ad for a specific game if needed
         fun loadAdIfNeeded(context: Context, gameId: String) {
            // An entry is set only when a load succeeds, so a game whose load failed starts a new
            // request on its next call.
            if (adMap[gameId] != null) return // Return if ad already exists
            // Unlike the other composables, this path checks neither CAN_SHOW_ADS nor TEST_MODE.
            val builder = AdLoader.Builder(context, ADMOB_NATIVE)

            builder.forNativeAd { nativeAd ->
                adMap[gameId] = nativeAd
            }

            val adLoader = builder.build()
            adLoader.loadAd(AdRequest.Builder().setHttpTimeoutMillis(5000).build())
        }



        @Composable
        fun ShowInGamesNativeAd(context: Context, id:String){
            // Lets the factory inflate with the latest context rather than the one captured when
            // the effect started.
            val ctx = rememberUpdatedState(context)
            // Keyed by id, so it runs again only when this slot switches to another game.
            LaunchedEffect(id) {
                loadAdIfNeeded(context, id)
            }
            Box {
                Column {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.6875f)

                    ) {


                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)


                    )
                    {

                    }
                }



                Box(modifier = Modifier.matchParentSize()) {
                    // Reading the map during composition makes this slot recompose when the ad for
                    // this id arrives.
                    val nativeAd = getAdForGame(id)

                    if (nativeAd != null) {

                        // The factory runs once for this AndroidView, so the view keeps the ad it
                        // was first built with.
                        AndroidView(

                            factory = { context ->


                                val inflater = LayoutInflater.from(ctx.value)
                                val view: View = inflater.inflate(R.layout.native_ads_in_game, null, false)
                                val myTemplate = view.findViewById<TemplateView>(R.id.my_template)
                                myTemplate.setNativeAd(nativeAd)
                                view
                            },
                            modifier = Modifier
                                .fillMaxSize()
                        )


                    }
                    else {
                        Text(
                            "ADS",
                            Modifier.align(Alignment.Center),
                            color = Style.Color.adsTextColor
                        )
                    }
                }



            }

        }

        var inGameNativeAd : NativeAd? = null
        private var inGameNativeReady = mutableStateOf(false)
        var adsInGamesLoaded = true
        /**
         * The first call starts a load, and later calls reuse the cached ad and run onAdLoaded at
         * once; on a failed load onAdLoaded is never called.
         */
        fun loadInGamesNativeAd(context: Context, onAdLoaded: (NativeAd) -> Unit) {

            if (inGameNativeAd == null) {
                val builder = AdLoader.Builder(context, ADMOB_NATIVE)

                builder.forNativeAd { nativeAd ->
                    inGameNativeAd = nativeAd
                    onAdLoaded(nativeAd)
                }

                val adLoader = builder.build()
                adLoader.loadAd(AdRequest.Builder().setHttpTimeoutMillis(5000).build())
            } else {
                // Ad is already loaded, execute the callback immediately
                onAdLoaded(inGameNativeAd!!)
            }
        }
        
        /**
         * Cached ad shared across every GameActivityNativeAd composition, so a revisit shows it
         * without a new request.
         */
        var gameActivityNativeAd : NativeAd? = null
        private var gameActivityNativeReady = mutableStateOf(false)
        var gameActivityNativeLoaded = true
        @Composable
        fun GameActivityNativeAd(context: Context){
            val canShowAds = CAN_SHOW_ADS.collectAsStateWithLifecycle()

            val canShowNativeAd = remember { gameActivityNativeReady }

            if ( canShowAds.value && canShowNativeAd.value && !TEST_MODE) {
                // Starts true when an ad is already cached, so revisits show the ad view without
                // the 110dp text.
                val adHeight = remember { mutableStateOf(gameActivityNativeAd != null) }

                val inflater = LayoutInflater.from(context)
                val view: View =
                    inflater.inflate(R.layout.native_ads_game_activity, null, false)
                val myTemplate = view.findViewById<TemplateView>(R.id.my_template)

                // With no cached ad, a load starts; its callback caches the ad, raises adHeight
                // and fills the template.
                if (gameActivityNativeAd == null) {
                    val builder = AdLoader.Builder(context, ADMOB_NATIVE)
                    val onNativeAd = remember(myTemplate) {
                        NativeAd.OnNativeAdLoadedListener { nativeAd ->

                            gameActivityNativeAd = nativeAd
                            adHeight.value = true
                            myTemplate.setNativeAd(nativeAd)

                        }
                    }
                    builder.forNativeAd(
                        onNativeAd
                    )

                    val adLoader = builder.build()
                    val adRequest =
                        AdRequest.Builder().setHttpTimeoutMillis(5000).build()
                    adLoader.loadAd(adRequest)
                } else {
                    myTemplate.setNativeAd(gameActivityNativeAd)
                    adHeight.value = true
                }


                Column {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Style.Color.background2)
                    ) {


                        // The factory hands over the view inflated during the composition that
                        // first placed this AndroidView.
                        if (adHeight.value) {
                            AndroidView(
                                factory = { view },
                                modifier = Modifier
                                    .fillMaxSize()
                            )
                        } else {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(110.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    "ADS",
                                    Modifier.align(Alignment.Center),
                                    color = Style.Color.adsTextColor
                                )
                            }
                        }

                    }
                }

            }
        }

        /**
         * Cached ad for ShowNativeAd, reused on later compositions the same way as
         * gameActivityNativeAd.
         */
        var nativeAd: NativeAd? = null

        @Composable
        fun ShowNativeAd(context: Context){
            val canShowAds = CAN_SHOW_ADS.collectAsStateWithLifecycle()

            // Gated on bannerReady rather than a flag of its own, so it appears together with the
            // banner once the ids are loaded.
            val isBannerReady = remember { bannerReady }

            if ( canShowAds.value && isBannerReady.value && !TEST_MODE) {
                val adHeight = remember { mutableStateOf(nativeAd != null) }

                val inflater = LayoutInflater.from(context)
                val view: View =
                    inflater.inflate(R.layout.native_ads_small, null, false)
                val myTemplate = view.findViewById<TemplateView>(R.id.my_template)

                if (nativeAd == null) {
                    val builder = AdLoader.Builder(context, ADMOB_NATIVE)
                    val onNativeAd = remember(myTemplate) {
                        NativeAd.OnNativeAdLoadedListener { nativeAd ->

                            this.nativeAd = nativeAd
                            adHeight.value = true
                            myTemplate.setNativeAd(nativeAd)

                        }
                    }
                    builder.forNativeAd(
                        onNativeAd
                    )

                    val adLoader = builder.build()
                    val adRequest =
                        AdRequest.Builder().setHttpTimeoutMillis(5000).build()
                    adLoader.loadAd(adRequest)
                } else {
                    myTemplate.setNativeAd(nativeAd)
                    adHeight.value = true
                }



                Column {
                    // The slot is fixed at 120dp high, with 4dp side padding while the text shows
                    // and 0dp once the ad view is placed.
                    val horizontalPadding = if (adHeight.value) 0.dp else 4.dp
                    Box(
                        modifier = Modifier
                            .padding(
                                start = horizontalPadding,
                                top = 2.dp,
                                end = horizontalPadding,
                                bottom = 0.dp
                            )
                            .height(120.dp)
                            .fillMaxWidth()
                            .background(Style.Color.background2)
                    ) {


                        if (adHeight.value) {
                            AndroidView(
                                factory = { view },
                                modifier = Modifier
                                    .fillMaxWidth()
                            )
                        } else {
                            Text(
                                "ADS",
                                Modifier.align(Alignment.Center),
                                color = Style.Color.adsTextColor
                            )
                        }

                    }
                }

            }
        }
    }



}
