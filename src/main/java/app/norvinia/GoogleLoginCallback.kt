/*
 * Handles the server's reply to a Google sign-in, storing the returned user and passing it to
 * onLogin.
 */
package app.norvinia

import android.content.Context

import app.norvinia.models.User

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoogleLoginCallback(
    private val context: Context,
    private val account: GoogleSignInAccount,
    private val onLogin: (User) -> Unit
) : Callback<User> {
    override fun onResponse(call: Call<User>, user: Response<User>) {
        // Error statuses and empty replies leave body null, so nothing is saved or reported.
        if (user.body() != null) {
            val loggedInUser = user.body()!!
            // Set before saving so the stored copy is not anonymous.
            loggedInUser.isAnonym = false
            AppSettings.saveUser(context, loggedInUser)
            AppSettings.checkUserPhoto(context, user.body()!!, account)
            onLogin(loggedInUser)
        }
    }

    // Failed logins are ignored.
    override fun onFailure(call: Call<User>, t: Throwable) {
    }
}
