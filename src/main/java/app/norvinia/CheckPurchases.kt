/*
 * Decides from the user's Play purchases whether ads stay removed or come back. check connects the
 * shared billing connection, then runs a subscription query and an in-app query. Both query
 * callbacks feed the same fresh CheckPurchases, so its flags are shared between them, and ads
 * return only after both succeed with no purchase.
 */
package app.norvinia

import android.content.Context
import app.norvinia.ads.AdsController
import app.norvinia.billing.BillingConnection
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState

class CheckPurchases {

    /**
     * Each flag is set by the matching query callback on an OK response; checkPurchases restores
     * ads only once both are true.
     */
    var subsPurchasesLoaded = false
    var inAppPurchasesLoaded = false

    var purchased = false

    companion object {
        var billingConnection = BillingConnection()

        const val PERMANENTLY_PERIOD = "ALL"
        const val PRODUCT_PERMANENTLY_ID = "remover_ad_vitalicio"
        const val PRODUCT_YEAR_ID = "remover_ad_ano"
        const val RC_SIGN_IN = 11
        const val CODE_TAG = "PROFILE_X"

        fun check(context: Context) {

            val checkPurchases = CheckPurchases()
            //Check if the user have any purchases made
            billingConnection.connect(context, listener = { billingResponse, purchases ->
                if (billingResponse.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        if (purchase.purchaseState == PurchaseState.PURCHASED) {
                            checkPurchases.purchased
                            AdsController.removeAds(
                                context,
                                PERMANENTLY_PERIOD,
                                purchase.purchaseToken
                            )
                        }
                    }
                }
            }, connected = {
                billingConnection.queryPurchases(
                    "subs"
                ) { billingResponse, purchases ->
                    if (billingResponse.responseCode == BillingClient.BillingResponseCode.OK) {
                        checkPurchases.subsPurchasesLoaded = true
                        checkPurchases.checkPurchases(context, purchases)
                    }
                }

                billingConnection.queryPurchases(
                    "inapp"
                ) { billingResponse, purchases ->
                    if (billingResponse.responseCode == BillingClient.BillingResponseCode.OK) {
                        checkPurchases.inAppPurchasesLoaded = true
                        checkPurchases.checkPurchases(context, purchases)
                    }
                }

            })
        }
    }

    /**
     * Whichever query finishes last triggers the restore. For example, subs returns an empty list
     * first, so only the subs flag is true and nothing happens; then inapp returns empty, both
     * flags are true and purchased is still false, so ads return.
     */
    internal fun checkPurchases(context: Context, purchases: List<Purchase>?) {
        purchases?.let {

            for (purchase in it) {
                if (purchase.purchaseState == PurchaseState.PURCHASED) {
                    val token = purchase.purchaseToken
                    AdsController.removeAds(context, PERMANENTLY_PERIOD, token)
                }
                // Set for any purchase in the list, whatever its state, so any non-empty result
                // keeps ads from being returned.
                purchased = true
            }
        }
        //When both queries have finished and nothing was purchased, ads are brought back
        if (subsPurchasesLoaded && inAppPurchasesLoaded && !purchased) {
            AdsController.returnAds(context)
        }
    }

}
