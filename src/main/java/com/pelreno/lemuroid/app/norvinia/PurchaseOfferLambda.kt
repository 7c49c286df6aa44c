/*
 * Stores the chosen subscription offer on the activity, then signs in or starts its purchase.
 */
package com.pelreno.lemuroid.app.norvinia

import com.android.billingclient.api.ProductDetails
import com.pelreno.lemuroid.app.norvinia.models.ProfilePurchaseOffer

class PurchaseOfferLambda(
    private val activity: ProfileActivity,
    private val productDetail: ProductDetails
) : (String, String) -> Unit {
    override fun invoke(subToken: String, period: String) {
        // Only one of the two purchase fields stays set.
        activity.profilePurchaseInApp = null
        activity.profilePurchaseOffer = ProfilePurchaseOffer(productDetail, subToken, period)
        // No account or an expired one leads to sign-in; the offer remains stored.
        if (activity.account == null || activity.account!!.isExpired()) {
            activity.signIn()
        } else {
            activity.billingConnector!!
                .purchaseProduct(activity, productDetail, subToken)
        }
    }
}
