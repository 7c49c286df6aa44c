/*
 * Runs one-time startup work for the application process through a companion init call:
 * per-process WebView setup, SDK and storage initialisation, a BIOS copy into the games folder,
 * ads configuration, and an activity lifecycle hook. The games directory under filesDir is shared
 * with SetupBios and is stored in the legacy preferences as the external folder. The lifecycle
 * callback keeps its own count of started activities and asks the app-open ad manager to show an
 * ad each time that count rises from zero.
 */
package com.pelreno.lemuroid.app.norvinia

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import com.google.android.gms.ads.MobileAds
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.LemuroidApplication
import com.pelreno.lemuroid.app.norvinia.removeAdsV2.CheckAdsRemoveV2
import com.pelreno.lemuroid.lib.preferences.SharedPreferencesHelper
import com.torrevan.gdownload.GDownload
import java.io.File

class NorviniaApplication {
    companion object {

        fun init(context: Context, lemuroidApplication: LemuroidApplication) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                // Since Android P, processes of one app may not share a WebView data directory, so
                // every process other than the main one, whose name equals the package name, gets
                // a suffix.
                if (context.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }

            MobileAds.initialize(context) {}
            SetupBios.checkBios(context)
            setupLocation(context)
            GDownload.init()
            GameInstallManager.initialize(context)

            val appSettings = AppSettings()
            appSettings.remoteSettings

            AdsController.setupAdsConfigs(context)
            CheckAdsRemoveV2.check(context)

            var appInForeground = false
            lemuroidApplication.registerActivityLifecycleCallbacks(
                object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
                    override fun onActivityDestroyed(p0: Activity) {}
                    override fun onActivityPaused(p0: Activity) {}
                    override fun onActivityResumed(p0: Activity) {}
                    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}

                    // Counts started minus stopped activities. For example, A starts (1, ad
                    // shown), B starts (2), A stops (1) and B stops (0); the next start brings the
                    // count back to 1 and shows the ad again.
                    private var runningActivities = 0
                    override fun onActivityStarted(activity: Activity) {
                        runningActivities++

                        if (runningActivities == 1) {
                            appInForeground = true
                            AppLifecycleObserver.appOpenAdManagerV2.showAdIfAvailable(
                                activity,
                                object : AppOpenAdManagerV2.OnShowAdCompleteListener {
                                    override fun onShowAdComplete() {}
                                }
                            )
                        }
                    }

                    override fun onActivityStopped(activity: Activity) {
                        runningActivities--

                        if (runningActivities == 0) {
                            appInForeground = false
                        }
                    }
                }
            )
        }

        private fun setupLocation(context: Context) {
            val implicitEntries = File(context.filesDir.absolutePath + "/games/")
            if (!implicitEntries.exists())
                implicitEntries.mkdirs()

            val sharedPreferences =
                SharedPreferencesHelper.getLegacySharedPreferences(context)
            val key = context.getString(R.string.pref_key_extenral_folder)
            val previouslyValue = sharedPreferences.getString(key, null)

            // A missing value reads as null and differs from the path, so the first run always
            // writes it and later runs write only if the path changed. The inner apply() is the
            // editor's asynchronous commit, because the scope-function apply requires a lambda.
            if (implicitEntries.absolutePath != previouslyValue) {
                sharedPreferences.edit().apply {
                    putString(key, implicitEntries.absolutePath)
                    apply()
                }
            }
        }
    }
}
