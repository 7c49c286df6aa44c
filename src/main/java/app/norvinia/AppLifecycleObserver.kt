package app.norvinia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.norvinia.ads.AppOpenAdManagerV2
import app.norvinia.models.UserTimePlayingResponse
import app.norvinia.network.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports the user's online and playing state to the backend. The app counts as online while any
 * of its activities is started. A play session runs from the first start of the game screen after
 * [onPlayStart] is set until that screen is destroyed; its length in seconds is then added to the
 * user's playing time.
 */
class AppLifecycleObserver : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    private var playStartedAt = 0L

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) setOnline(activity, true)
        if (onPlayStart && activity.javaClass.name == GAME_ACTIVITY) {
            onPlayStart = false
            playStartedAt = System.currentTimeMillis()
            val user = AppSettings.getUser(activity) ?: return
            ApiInterface.create().setUserOnlineAndPlaying(1, API_KEY, user.googleId, gamePlayingNowId)
                .enqueue(ignore())
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0 && --startedActivities == 0) setOnline(activity, false)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (playStartedAt == 0L || activity.javaClass.name != GAME_ACTIVITY) return
        val seconds = (System.currentTimeMillis() - playStartedAt) / 1000
        playStartedAt = 0L
        val user = AppSettings.getUser(activity) ?: return
        val api = ApiInterface.create()
        api.setUserPlaying(0, API_KEY, user.googleId).enqueue(ignore())
        api.setUserTimePlaying(seconds, API_KEY, user.googleId).enqueue(object : Callback<UserTimePlayingResponse> {
            override fun onResponse(call: Call<UserTimePlayingResponse>, response: Response<UserTimePlayingResponse>) {
                val times = response.body() ?: return
                user.timePlayedMonthly = times.monthly
                user.totalTimePlayed = times.total
                AppSettings.saveUser(activity.applicationContext, user)
            }

            override fun onFailure(call: Call<UserTimePlayingResponse>, t: Throwable) {}
        })
    }

    private fun setOnline(activity: Activity, online: Boolean) {
        val user = AppSettings.getUser(activity) ?: return
        ApiInterface.create().setUserOnline(if (online) 1 else 0, API_KEY, user.googleId).enqueue(ignore())
    }

    private fun ignore() = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {}
        override fun onFailure(call: Call<Void>, t: Throwable) {}
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        private const val GAME_ACTIVITY = "com.pelreno.lemuroid.app.mobile.feature.game.GameActivity"
        private const val API_KEY = "YOUR_API_KEY"

        val appOpenAdManagerV2 = AppOpenAdManagerV2()

        /** The game being opened, reported with the play session. */
        var gamePlayingNowId = 0

        /** Set just before the game screen is started, so its start opens a play session. */
        var onPlayStart = false
    }
}
