/*
 * Wraps the Play Billing client for purchases and product lookups. All client state lives in the
 * companion object, so every BillingConnection instance shares one client, one connection flag and
 * one listener list. connect must report success before queryProducts, queryPurchases or
 * purchaseProduct do anything; until then those calls return without invoking their callbacks.
 * Each purchase, whether from the billing flow or a query, is consumed and, if needed,
 * acknowledged.
 */
package com.pelreno.lemuroid.app.norvinia

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import okhttp3.internal.toImmutableList

class BillingConnection {

    companion object {

        /**
         * Consumes the purchase and, if it is not yet acknowledged, also acknowledges it; both
         * requests run asynchronously and their results are ignored. The !! calls assume connect
         * has already built billingClient.
         */
        fun handlePurchase(purchase: Purchase) {
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient!!.consumeAsync(consumeParams) {billingResult: BillingResult, s: String -> }
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener {  }
                billingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build(), acknowledgePurchaseResponseListener)
            }
        }

        /**
         * Attached to the client when it is built; registered listeners see the raw result first,
         * and any returned purchases are handled afterward.
         */
        private val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                for (listener in listeners) {
                    listener(billingResult, purchases)
                }

                // purchases can be null, for example on an error result, and then no purchase is
                // handled.
                if (purchases != null) {
                    for (purchase in purchases) {
                        handlePurchase(purchase)
                    }
                }
            }

        /**
         * Only a successful setup callback sets this to true, and a service disconnect sets it
         * back to false.
         */
        var billingClientConnected = false
        private var billingClient: BillingClient? = null
        /**
         * connect appends to this list on every call, and nothing in this class removes entries,
         * so a listener registered twice is notified twice.
         */
        private val listeners: MutableList<(BillingResult, List<Purchase>?) -> Unit> = ArrayList()
    }

    fun connect(
        context: Context,
        listener: (BillingResult, List<Purchase>?) -> Unit,
        connected: () -> Unit
    ) {
        listeners.add(listener)
        // The client is built once and reused by every later connect call, whatever context that
        // call passes.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }
        if (!billingClientConnected) {
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // On any non-OK setup result, connected is never called and the flag stays
                    // false.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        billingClientConnected = true
                        connected()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    billingClientConnected = false
                }
            })
        } else {
            // Already connected, so the callback runs at once without a new startConnection.
            connected()
        }
    }

    fun closeConnection() {
        billingClient?.endConnection()
    }

    fun queryProducts(
        productsIds: List<String>,
        type: String,
        listener: (BillingResult, MutableList<ProductDetails>) -> Unit
    ) {
        if (billingClientConnected) {
            // Each id becomes one product of the same type, so different product types need
            // separate calls.
            val products =  ArrayList<QueryProductDetailsParams.Product>()
            for (productId in productsIds) {
                val product =  QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(type)
                    .build()
                products.add(product)
            }

            val productDetailsParams =  QueryProductDetailsParams.newBuilder()
                .setProductList(products.toImmutableList())
                .build()

            val productDetailsResponseListener: ProductDetailsResponseListener = ProductDetailsResponseListener { billingResult, productDetailsList -> listener(billingResult, productDetailsList) }

            billingClient!!.queryProductDetailsAsync(productDetailsParams, productDetailsResponseListener)
        }
    }

    fun queryPurchases(type: String, listener: (BillingResult, List<Purchase>) -> Unit) {
        if (billingClientConnected) {
            val paramsBuilder = QueryPurchasesParams.newBuilder().setProductType(type)
            // After the listener runs, every purchase returned by the query goes to
            // handlePurchase, so items reported here are also consumed.
            val purchaseResponseListener = PurchasesResponseListener { billingResult: BillingResult, purchases: MutableList<Purchase> ->
                listener(billingResult, purchases)

                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
            billingClient!!.queryPurchasesAsync(paramsBuilder.build(), purchaseResponseListener)
        }
    }

    fun purchaseProduct(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String? = null
    ) {
        if (billingClientConnected) {
            // The offer token, which selects a subscription offer, is set only when given;
            // otherwise the single-entry list carries just the product details.
            val productDetailsParamsList =
                if (offerToken != null) {
                    listOf(
                        ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                } else {
                    listOf(
                        ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                }

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            billingClient!!.launchBillingFlow(activity, billingFlowParams)
        }
    }
}
