/*
 * Marks the activity's product as the chosen in-app purchase, then signs in or buys it.
 */
package com.pelreno.lemuroid.app.norvinia

class PurchaseProductLambda(private val activity: ProfileActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.profilePurchaseOffer = null
        activity.profilePurchaseInApp = activity.product
        // Without a valid account, sign-in runs and the product stays recorded.
        if (activity.account == null || activity.account!!.isExpired()) {
            activity.signIn()
        } else {
            activity.billingConnector!!
                .purchaseProduct(activity, activity.product)
        }
    }
}
