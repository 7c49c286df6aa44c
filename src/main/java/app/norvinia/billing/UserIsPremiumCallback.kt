package app.norvinia.billing

import android.content.Context
import app.norvinia.AppSettings
import app.norvinia.models.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Once the backend has taken the user's new premium status, stores it on the saved user. */
class UserIsPremiumCallback(private val user: User, private val status: Boolean, private val context: Context) : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            user.premium = status
            AppSettings.saveUser(context, user)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {}
}
