/*
 * Pairs a Play Billing product with an offer token and a period string.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.android.billingclient.api.ProductDetails

class ProfilePurchaseOffer (
    val productDetails: ProductDetails,
    val offerToken: String,
    val period: String,
)
