/*
 * Wraps the activity's signIn as a no-argument action for callbacks.
 */
package app.norvinia

import app.norvinia.billing.RemoveAdsActivityV2

class SignInLambda(private val activity: RemoveAdsActivityV2) : () -> Unit {
    override fun invoke() {
        activity.signIn()
    }
}
