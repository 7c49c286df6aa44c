// Stand-in for Play Billing (com.android.billingclient.api), a Google Play service that cannot work
// here: only the members this app calls. The client connects at once; the store knows the app's own
// products (the remove-ads subscription, one yearly offer at a plain price, and the lifetime item);
// a purchase flow always ends as if the user cancelled, and the account owns no purchase unless a
// test sets one with BillingClient.setPurchaseForTest. Every answer comes on the main looper.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class QueryProductDetailsResult internal constructor(val productDetailsList: List<ProductDetails>)

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(val formattedPrice: String, val priceAmountMicros: Long, val billingPeriod: String)
}

class Purchase internal constructor(val products: List<String>, val purchaseToken: String, val purchaseState: Int) {
    var isAcknowledged = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts() = this
        fun enablePrepaidPlans() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

/** Builds the params of a call about one purchase (consume, acknowledge) from its token. */
class TokenParamsBuilder<T> internal constructor(private val make: (String) -> T) {
    private var token = ""
    fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
    fun build() = make(token)
}

class ConsumeParams private constructor(internal val purchaseToken: String) {
    companion object {
        @JvmStatic fun newBuilder() = TokenParamsBuilder(::ConsumeParams)
    }
}

class AcknowledgePurchaseParams private constructor(internal val purchaseToken: String) {
    companion object {
        @JvmStatic fun newBuilder() = TokenParamsBuilder(::AcknowledgePurchaseParams)
    }
}

class QueryProductDetailsParams private constructor(internal val products: List<Product>) {
    class Product private constructor(internal val productId: String, internal val productType: String) {
        class Builder internal constructor() {
            private var id = ""
            private var type = ""
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            fun build() = Product(id, type)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { list = productList }
        /**
         * Play Billing's build rejects an empty product list, but this stub accepts one, and the
         * query then answers OK with no details.
         */
        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(internal val productType: String) {
    class Builder internal constructor() {
        private var type = ""
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails?, internal val offerToken: String?) {
        class Builder internal constructor() {
            private var details: ProductDetails? = null
            private var token: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { details = productDetails }
            fun setOfferToken(offerToken: String) = apply { token = offerToken }
            fun build() = ProductDetailsParams(details, token)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list = listOf<ProductDetailsParams>()
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) = apply { list = productDetailsParamsList }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        /**
         * Play Billing's build throws when no listener is set or pending purchases were not
         * enabled, but this stub builds a client either way, and enablePendingPurchases ignores
         * its params.
         */
        fun build() = BillingClient(listener)
    }

    private val main = Handler(Looper.getMainLooper())
    private var connected = false

    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        connected = false
    }

    /**
     * This query and queryPurchasesAsync answer OK even before startConnection or after
     * endConnection, whereas Play Billing reports SERVICE_DISCONNECTED on a client that is not
     * ready.
     */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = params.products.mapNotNull { p -> CATALOGUE.firstOrNull { it.productId == p.productId && it.productType == p.productType } }
        main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), QueryProductDetailsResult(found)) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // A test purchase whose product is not in CATALOGUE gets no type from typeOf, so no query
        // ever returns it, though Play Billing would report what the account owns.
        val found = synchronized(owned) { owned.filter { typeOf(it) == params.productType } }
        main.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), found) }
    }

    /** The flow is "shown" and the user backs out of it: the listener hears USER_CANCELED, no purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")
        main.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "user cancelled"), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    /** A one-time item is used up and leaves the account; a subscription cannot be consumed. */
    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val purchase = synchronized(owned) { owned.firstOrNull { it.purchaseToken == params.purchaseToken } }
        val code = when {
            purchase == null -> BillingResponseCode.ITEM_NOT_OWNED
            typeOf(purchase) != ProductType.INAPP -> BillingResponseCode.DEVELOPER_ERROR
            else -> BillingResponseCode.OK.also { synchronized(owned) { owned.remove(purchase) } }
        }
        main.post { listener.onConsumeResponse(BillingResult(code), params.purchaseToken) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = synchronized(owned) { owned.firstOrNull { it.purchaseToken == params.purchaseToken } }
        // This sets the flag on the very object kept in owned, so a Purchase that
        // queryPurchasesAsync already handed out changes too, whereas Play Billing's Purchase
        // objects stay as they were when returned.
        purchase?.isAcknowledged = true
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)) }
    }

    companion object {
        private fun yearly(id: String, micros: Long, price: String) = ProductDetails(id, ProductType.SUBS, listOf(
            ProductDetails.SubscriptionOfferDetails("$id:yearly", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(price, micros, "P1Y"))))))

        /** The app's own products, as its store listing would offer them. */
        private val CATALOGUE = listOf(
            yearly("remover_ad_ano", 4_990_000L, "$4.99"),
            ProductDetails("remover_ad_vitalicio", ProductType.INAPP, null),
        )

        /** What the account owns; empty (unpaid) unless a test sets a purchase. */
        private val owned = mutableListOf<Purchase>()

        private fun typeOf(purchase: Purchase) = CATALOGUE.firstOrNull { it.productId in purchase.products }?.productType

        @JvmStatic fun newBuilder(context: Context) = Builder()

        /** For tests only: the account owns [productId], purchased (null: owns nothing again). */
        @JvmStatic
        fun setPurchaseForTest(productId: String?) = synchronized(owned) {
            owned.clear()
            if (productId != null) owned.add(Purchase(listOf(productId), UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED))
        }
    }
}
