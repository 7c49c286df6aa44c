/*
 * Handles the server's reply to a login request. When a user body arrives, it is marked as not
 * anonymous, saved and photo-checked through AppSettings with the Google account, then passed to
 * onLogin.
 */
package app.norvinia

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.norvinia.models.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginInAppCallback(
    private val context: Context,
    private val account: GoogleSignInAccount?,
    private val onLogin: (User) -> Unit
) : Callback<User?> {

    override fun onResponse(call: Call<User?>, user: Response<User?>) {
        if(user.body() != null) {
            user.body()!!.isAnonym = false
            AppSettings.saveUser(context, user.body()!!)
            AppSettings.checkUserPhoto(context, user.body()!!, account)
            onLogin(user.body()!!)
        }
    }

    /**
     * Failures are dropped: nothing is saved and onLogin never runs, which also happens when a
     * response has a null body.
     */
    override fun onFailure(call: Call<User?>, t: Throwable) {
    }
}
