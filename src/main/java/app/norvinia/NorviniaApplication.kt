/*
 * Runs the app's one-time startup wiring and tracks whether the app is in the foreground. init,
 * called with the host LemuroidApplication, starts crypto, network monitoring, downloads, ads,
 * BIOS checks, remote settings and storage setup, then registers activity callbacks. Those
 * callbacks share a count of started activities with onMoveToForeground. On each start, that
 * method either offers a review dialog after a long enough game session, or shows an app-open ad
 * for the first visible activity once the startup delay has passed.
 */
package app.norvinia

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.webkit.WebView

import app.norvinia.ads.AdsController
import app.norvinia.ads.AppOpenAdManagerV2
import app.norvinia.billing.CheckAdsRemoveV2
import app.norvinia.dialogs.AppReviewController
import app.norvinia.download.DownloadBroadcastReceiver
import app.norvinia.download.FetchDownloader
import app.norvinia.download.registerDownloadReceiver
import app.norvinia.install.GameInstallManager
import app.norvinia.install.SetupBios
import app.norvinia.lib.CryptoService
import app.norvinia.network.NetworkMonitor

import com.pelreno.lemuroid.app.LemuroidApplication
import com.pelreno.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher
import com.torrevan.gdownload.GDownload

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NorviniaApplication {

    /**
     * Number of started but not yet stopped activities; reaching 0 on a stop means no activity is
     * visible.
     */
    private var runningActivities = 0
    /**
     * True after an app-open ad path is taken for the first visible activity; false once the count
     * drops to 0.
     */
    private var appInForeground = false
    /**
     * Stays false until 8 seconds after the first activity start, so no app-open ad is shown on
     * the initial launch.
     */
    private var appInitialized = false

    private lateinit var downloadBroadcastReceiver: DownloadBroadcastReceiver
    /**
     * Class name of the most recently started activity, relative to the package.
     */
    private var lastActivityName = ""


    fun init(context: Context, lemuroidApplication: LemuroidApplication) {
        CryptoService.init(lemuroidApplication)
        NetworkMonitor.start(context)

        // On Android P and later, a process whose name differs from the package gets its own
        // WebView data directory suffix, because processes cannot share one WebView data
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageName = context.packageName
            val processName = Application.getProcessName()

            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }

        FetchDownloader.initFetch(lemuroidApplication)


        // The ad SDK is configured and initialized on an IO coroutine, off the startup path; the
        // non-personalized setting is applied before initialize.
        GlobalScope.launch(Dispatchers.IO) {
            val requestConfiguration = RequestConfiguration.Builder()
                .setPublisherPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED)
                .build()

            MobileAds.setRequestConfiguration(requestConfiguration)

            MobileAds.initialize(context) {}
        }

        SetupBios.checkBios(context)
        GDownload.init()
        // The receiver forwards each download event, keyed by game id, to GameInstallManager with
        // the application as context.
        downloadBroadcastReceiver = context.registerDownloadReceiver(
            onDownloadStarted = { gameId, fileSizeStr ->
                GameInstallManager.onGameDownloadStarted(lemuroidApplication, gameId, fileSizeStr)
            },
            onDownloadProgress = { gameId, progress ->
                GameInstallManager.onDownloadProgress(lemuroidApplication, gameId, progress)
            },
            onDownloadComplete = { gameId ->
                GameInstallManager.onDownloadComplete(lemuroidApplication, gameId)
            },
            onDownloadError = { gameId, errorMessage ->
                GameInstallManager.onDownloadError(lemuroidApplication, gameId, errorMessage)
            }
        )
        GameInstallManager.initialize(context)

        AppSettings().getRemoteSettings()

        AdsController.setupAdsConfigs(context)
        
        CheckAdsRemoveV2.check(context)

        StorageFrameworkPickerLauncher.setupLocation(context)


        // Application-level callbacks see every activity in the process; only starts and stops are
        // used.
        lemuroidApplication.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityStopped(activity: Activity) {
                // Pre-decrement: the stop that takes the count from 1 to 0 marks the app as
                // backgrounded.
                if (--runningActivities == 0) {
                    appInForeground = false

                    Log.d("NorviniaApplication", "App foi para BACKGROUND")
                }
            }

            override fun onActivityStarted(activity: Activity) {

                onMoveToForeground(activity)

                // Each start posts another 8-second timer; the flag only ever moves from false to
                // true.
                Handler(Looper.getMainLooper()).postDelayed({ appInitialized = true }, 8000)

                lastActivityName = activity.localClassName
            }

            override fun onActivityCreated(p0: Activity, p1: Bundle?) = Unit
            override fun onActivityDestroyed(p0: Activity) = Unit
            override fun onActivityPaused(p0: Activity) = Unit
            override fun onActivityResumed(p0: Activity) = Unit
            override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) = Unit
        })
    }

    private fun onMoveToForeground(activity: Activity) {
        // Counted first, so the stop that follows any start (the review branch returns early) is matched.
        runningActivities++

        Log.d(
            "NorviniaApplication",
            "onMoveToForeground() - Activity: ${activity.localClassName}, runningActivities: $runningActivities, PID: ${Process.myPid()}"
        )

        // A game session counts once 120,000 ms have passed since AppSettings.timeWhenOpenGame;
        // e.g. opened at t=0 and returning at t=150,000 gives expired = true.
        val expired = (System.currentTimeMillis() - AppSettings.timeWhenOpenGame) >= 120_000L

        // Leaving a game for any activity other than the game or remove-ads screen offers the
        // review dialog; clearing the flag first limits it to once until the flag is set again.
        if (AppSettings.wasInGameActivity &&
            !activity.localClassName.equals("com.pelreno.lemuroid.app.mobile.feature.game.GameActivity") &&
            expired &&
            !"billing.RemoveAdsActivityV2".equals(activity.localClassName)
        ) {
            AppSettings.wasInGameActivity = false
            AppReviewController.showDialogIfAvailable(activity)
            return
        }

        // Only a count of 1 qualifies: returning from background gives 1 and shows the ad, while
        // switching activities starts the new one before the old stops, giving 2.
        if (runningActivities == 1 && appInitialized) {
            appInForeground = true

            // Mostra app open ad v2
            AppLifecycleObserver.appOpenAdManagerV2
                .showAdIfAvailable(activity, object : AppOpenAdManagerV2.OnShowAdCompleteListener {
                    // Nothing runs after the ad completes.
                    override fun onShowAdComplete() {
                    }
                })
        }
    }
}
