package app.norvinia

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import app.norvinia.models.AnonymUserResponse
import app.norvinia.models.RemoteSettings
import app.norvinia.models.SimpleResponse
import app.norvinia.models.User
import app.norvinia.models.UsersStatus
import app.norvinia.network.ApiInterface
import app.norvinia.util.SharedPreferencesManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import java.util.Timer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * App-wide settings: the remote settings from the backend, the signed-in (or anonymous) user,
 * a few one-time notices, and the grid column counts in [Mutable]. An instance only fetches the
 * remote settings; everything else is in the companion.
 */
class AppSettings {

    /**
     * Fetches the remote settings; on success they are stored and every listener runs, on any
     * failure the fetch is tried again after [REMOTE_SETTINGS_RETRY_MS].
     */
    fun getRemoteSettings() {
        ApiInterface.create().getRemoteSettings().enqueue(object : Callback<RemoteSettings> {
            override fun onResponse(call: Call<RemoteSettings>, response: Response<RemoteSettings>) {
                val settings = response.body()
                if (settings == null) {
                    retryRemoteSettings()
                    return
                }
                remoteSettings = settings
                // A copy, since a listener may register further listeners.
                for (listener in remoteSettingsListener.toList()) listener()
            }

            override fun onFailure(call: Call<RemoteSettings>, t: Throwable) {
                Log.w(TAG, "Remote settings failed: ${t.message}")
                retryRemoteSettings()
            }
        })
    }

    private fun retryRemoteSettings() {
        Timer("remote-settings", true).schedule(RemoteSettingsTask(this), REMOTE_SETTINGS_RETRY_MS)
    }

    /**
     * Grid column counts. [columnSize] is set once at start; later width changes go through
     * [setNewColumnSize] to the column-size listeners.
     */
    object Mutable {
        val columnsOnPortrait = mutableIntStateOf(3)

        var columnSize: Int = 3
            set(value) {
                field = value
                columnsOnPortrait.intValue = value
            }

        private val columnSizeListeners = ArrayList<(Int) -> Unit>()

        fun getColumnSizeListener(): ArrayList<(Int) -> Unit> = columnSizeListeners

        fun setNewColumnSize(size: Int) {
            for (listener in columnSizeListeners.toList()) listener(size)
        }
    }

    companion object {
        private const val TAG = "AppSettings"
        private const val USER_KEY = "app_user_key"
        private const val FCM_TOKEN_KEY = "user_fcm_token_key"
        private const val NOTICED_SOCIAL_NETWORKS_KEY = "noticed_social_networks_key"
        private const val API_KEY = "YOUR_API_KEY"
        private const val REMOTE_SETTINGS_RETRY_MS = 5_000L

        var remoteSettings: RemoteSettings? = null

        /** Run each time the remote settings arrive. */
        val remoteSettingsListener = ArrayList<() -> Unit>()

        /** New users reported online; the main screen's online counter fetches again on each. */
        val newUsersOnline = mutableIntStateOf(0)

        var noticedSocialNetworksToPlay = false

        /** Set when a game is opened; read when the app comes back to the foreground. */
        var wasInGameActivity = false
        var timeWhenOpenGame = 0L

        fun initDialogVariables(context: Context) {
            noticedSocialNetworksToPlay = SharedPreferencesManager.getBoolean(context, NOTICED_SOCIAL_NETWORKS_KEY)
        }

        fun noticedSocialNetworksOk(context: Context) {
            noticedSocialNetworksToPlay = true
            SharedPreferencesManager.setBoolean(context, NOTICED_SOCIAL_NETWORKS_KEY, true)
        }

        fun getUser(context: Context): User? {
            val json = SharedPreferencesManager.getString(context, USER_KEY) ?: return null
            return try {
                Gson().fromJson(json, User::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun saveUser(context: Context, user: User) {
            SharedPreferencesManager.setString(context, USER_KEY, Gson().toJson(user))
        }

        /**
         * Without a stored user, registers an anonymous one with the backend, stores it and reports
         * it online; its id stands in for the Google id until the user signs in.
         */
        fun checkLogin(context: Context) {
            if (getUser(context) != null) return
            val token = SharedPreferencesManager.getString(context, FCM_TOKEN_KEY) ?: "x"
            ApiInterface.create().newAnonymUser(token, API_KEY).enqueue(object : Callback<AnonymUserResponse> {
                override fun onResponse(call: Call<AnonymUserResponse>, response: Response<AnonymUserResponse>) {
                    val body = response.body() ?: return
                    if (!body.success || getUser(context) != null) return
                    val user = User()
                    user.name = body.name
                    user.googleId = body.id
                    user.isAnonym = true
                    saveUser(context, user)
                    // The app's start found no user to report online: report this one, then count again.
                    ApiInterface.create().setUserOnline(1, API_KEY, user.googleId).enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void>, response: Response<Void>) { newUsersOnline.intValue++ }
                        override fun onFailure(call: Call<Void>, t: Throwable) {}
                    })
                }

                override fun onFailure(call: Call<AnonymUserResponse>, t: Throwable) {
                    Log.w(TAG, "Anonymous login failed: ${t.message}")
                }
            })
        }

        /**
         * Registers the Google account with the backend (carrying over a stored anonymous user)
         * and stores the user it returns; onLogin gets that user.
         */
        fun loginInAppByGoogle(context: Context, account: GoogleSignInAccount, onLogin: (User) -> Unit) {
            val anonymId = getUser(context)?.takeIf { it.isAnonym }?.googleId
            val token = SharedPreferencesManager.getString(context, FCM_TOKEN_KEY) ?: "x"
            ApiInterface.create().newUserV2(
                anonymId,
                account.id ?: "",
                token,
                account.displayName ?: "",
                account.photoUrl?.toString() ?: "",
                API_KEY,
            ).enqueue(GoogleLoginCallback(context, account, onLogin))
        }

        /** Sends the account's photo to the backend when it differs from the stored one. */
        fun checkUserPhoto(context: Context, user: User, account: GoogleSignInAccount?) {
            val photoUrl = account?.photoUrl?.toString() ?: return
            if (user.isAnonym || photoUrl == user.imageUrl) return
            ApiInterface.create().updateUserImage(user.googleId, photoUrl).enqueue(object : Callback<SimpleResponse> {
                override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) {
                    if (!response.isSuccessful) return
                    user.imageUrl = photoUrl
                    saveUser(context, user)
                }
                override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {}
            })
        }

        /** Online and playing counts; completion runs only on a successful reply. */
        fun getUsersStatus(completion: (UsersStatus) -> Unit) {
            ApiInterface.create().geUsersStatus().enqueue(object : Callback<UsersStatus> {
                override fun onResponse(call: Call<UsersStatus>, response: Response<UsersStatus>) {
                    response.body()?.let(completion)
                }

                override fun onFailure(call: Call<UsersStatus>, t: Throwable) {}
            })
        }
    }
}
