// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), a Google host service that
// cannot work here: only the members this app calls. No Google account is involved: the sign-in
// intent is a plain intent that nothing answers, and any result data handed back for it (a test
// answers it, e.g. with an empty Intent) signs in one plain stand-in account for this process; no
// data means the user cancelled. Results are play-services-tasks Tasks, already complete.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    private var account: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = account

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        if (data == null) Tasks.forException(ApiException(Status(12501))) // SIGN_IN_CANCELLED
        else Tasks.forResult(GoogleSignInAccount().also { account = it })
}

class GoogleSignInClient internal constructor(private val context: Context) {
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)
}

class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestEmail() = this

        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

/** The stand-in account: a fixed id and name, no photo. */
class GoogleSignInAccount internal constructor() {
    val id: String? = "stand-in-account"
    val displayName: String? = "Player"
    val photoUrl: Uri? = null
}
