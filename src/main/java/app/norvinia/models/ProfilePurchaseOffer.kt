/*
 * Pairs Play Billing product details with one offer token and a period string.
 */
package app.norvinia.models

import com.android.billingclient.api.ProductDetails

class ProfilePurchaseOffer(
    val productDetails: ProductDetails,
    val offerToken: String,
    val period: String
)
