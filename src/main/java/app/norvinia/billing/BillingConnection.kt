/*
 * Wraps the Play Billing client in state held by the companion, so every BillingConnection
 * instance shares one client, one connection flag and one listener list. Callers first call
 * connect, which registers a listener, builds the client once and starts the connection.
 * queryProducts, queryPurchases and purchaseProduct act only while the flag is true; otherwise
 * they return without calling their listener. Purchase updates go to every registered listener,
 * and then each purchase passes through handlePurchase, which consumes and acknowledges it.
 */
package app.norvinia.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import okhttp3.internal.toImmutableList

class BillingConnection {
    companion object{
        /**
         * Built by the first connect call and reused afterwards, so the client keeps the Context
         * from that first call.
         */
        private var billingClient: BillingClient? = null
        /**
         * Set true only on an OK setup result and set false when the service disconnects; the
         * query and purchase methods read it as their only guard.
         */
        internal var billingClientConnected = false
        /**
         * Holds every listener passed to connect, in the order added; nothing in this class
         * removes one, and a listener registered twice is called twice per update.
         */
        private val listeners = mutableListOf<(BillingResult, List<Purchase>?) -> Unit>()

        private val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                listeners.forEach { it(billingResult, purchases) }
                // Listeners see the raw update first; a null list means no purchase is handled.
                purchases?.forEach { purchase -> handlePurchase(purchase) }
            }

        // Consumes a completed purchase and acknowledges it if it has not been acknowledged yet
        fun handlePurchase(purchase: Purchase) {
            // A pending purchase returns here untouched, and is consumed only when a later update
            // or queryPurchases reports it as PURCHASED.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                return
            }

            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // The !! requires connect to have built the client first; handlePurchase is public, so
            // calling it earlier throws a NullPointerException. The consume result is ignored.
            billingClient!!.consumeAsync(consumeParams) { _, _ ->

            }

            // Acknowledgement starts right after consume is started, without waiting for it, and
            // the check reads the Purchase snapshot that was passed in.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                billingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build()) {

                }
            }
        }
    }
    fun connect(context: Context, listener: (BillingResult, List<Purchase>?) -> Unit, connected: () -> Unit){
        listeners.add(listener)
        // Later connect calls reuse this client and its purchasesUpdatedListener.
        if (billingClient == null){
            val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()
            billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases(pendingPurchasesParams).build()
        }
        // When already connected, connected runs synchronously; otherwise it runs only on an OK
        // setup result, so any other response code means it never fires.
        if (!billingClientConnected){
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult){
                    if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK){
                        billingClientConnected = true
                        connected()}
                }
                override fun onBillingServiceDisconnected() {
                    // After a disconnect, the next connect call starts the connection again.
                    billingClientConnected = false
                }
            })}else{
            connected()
        }
    }
    fun closeConnection() {
        // The client and billingClientConnected are left as they are.
        billingClient?.endConnection()
    }

    /**
     * Every id gets the same product type, for example PRODUCT_YEAR_ID and PRODUCT_PERMANENTLY_ID
     * both queried with one type string.
     */
    fun queryProducts(productsIds: List<String>, type: String, listener: (BillingResult, List<ProductDetails>) -> Unit) {
        if (billingClientConnected){
            val productList = productsIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(type)
                    .build()
            }
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList.toImmutableList())
                    .build()
            billingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, products ->
                listener(billingResult,products.productDetailsList)
            }
        }
    }
    fun queryPurchases(type: String, listener: (BillingResult, List<Purchase>) -> Unit) {
        if (billingClientConnected) {
            val queryPurchasesParams =
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(type)

            // The listener runs first; after that, every returned purchase goes through
            // handlePurchase, so each query also consumes purchases that are already owned.
            billingClient!!.queryPurchasesAsync(queryPurchasesParams.build()) { billingResult, purchases ->
                listener(billingResult, purchases)
                purchases.forEach { purchase -> handlePurchase(purchase) }
            }
        }
    }

    /**
     * A non-null offerToken is added to the product params; with null, only the product details
     * are set. The launch result is ignored, and the outcome arrives through
     * purchasesUpdatedListener.
     */
    fun purchaseProduct(activity: Activity, productDetails: ProductDetails, offerToken: String? = null) {
        if (billingClientConnected) {

            val productDetailsParamsList = if (offerToken != null) {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            } else {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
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
