package com.pelreno.lemuroid.app.norvinia

/**
 * Wraps activity.signIn as a no-argument callback for UI handlers.
 */
class SignInLambda(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        activity.signIn()
    }
}
