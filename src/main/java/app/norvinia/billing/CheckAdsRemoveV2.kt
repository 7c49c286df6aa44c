/*
 * Decides whether ads stay removed by asking the billing library about purchases. check clears the
 * shared removed flag, connects, queries subscriptions and then one-time purchases, and every
 * PURCHASED item removes ads and marks the user premium. Once the one-time query answers OK,
 * wasRemoved combines that flag with the stored user's premium state and brings ads back when
 * neither holds.
 */
package app.norvinia.billing

import android.content.Context
import app.norvinia.AppSettings
import app.norvinia.ads.AdsController
import app.norvinia.network.ApiInterface
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class CheckAdsRemoveV2 {

    companion object {
        private const val TAG = "CheckAdsRemoveV2"

        /**
         * Shared by both queries: any purchased item in either one sets it, and wasRemoved reads
         * it, so check must clear it before each new pass.
         */
        private var removed = false
        var userIsPremium = false

        private val billingConnection = BillingConnection()

        fun check(context: Context) {
            removed = false

            billingConnection.connect(
                context,
                { billingResult, list ->
                    handleBillingResult(context, billingResult, list)
                },
                {
                    // Subscriptions are handled first, and the one-time query starts only from
                    // this callback, so wasRemoved runs after both result sets are seen.
                    billingConnection.queryPurchases("subs"
                    ) { billingResult, list ->
                        for (item in list) {
                        }

                        handleBillingResult(context, billingResult, list)
                        checkInAppRemove(context)
                    }
                }
            )
        }

        private fun checkInAppRemove(context: Context) {
            billingConnection.queryPurchases("inapp",{ billingResult, list ->
                for (item in list) {
                }
                handleBillingResult(context, billingResult, list) { isRemove ->
                    if (isRemove) {
                        wasRemoved(context)
                    }
                }
            })
        }

        /**
         * isOk gets true for any OK response, even when the list is null or empty, so the caller's
         * follow-up depends on the query succeeding, not on finding purchases; a non-OK code
         * leaves removed unchanged.
         */
        private fun handleBillingResult(context: Context, billingResult: BillingResult, purchases: List<Purchase>?, isOk: ((is_remove : Boolean) -> Unit)? = null) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases?.let {
                    for (item in it) {
                        if (item.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            AdsController.removeAds(context, "SUB", item.purchaseToken)
                            userIsPremium(context, true)
                            removed = true
                        }
                    }
                }
                isOk?.invoke(true)
            }
            else {
                isOk?.invoke(false)
            }
        }

        private fun wasRemoved(context: Context) {
            // This field keeps the billing outcome alone; the user check below may change removed
            // afterwards but does not update this field.
            userIsPremium = removed

            AppSettings.getUser(context)?.let {
                // A stored premium flag outweighs a pass with no purchases: premium true and
                // removed false still gives true.
                it.premium = it.premium || removed
                removed = AdsController.checkIsUserPremium(context, it)
            }
            // With no stored user, removed keeps the billing result from both queries.
            if (!removed) {
                AdsController.returnAds(context)
                userIsPremium(context, false)
            }
        }

        fun userIsPremium(context: Context, status: Boolean) {
            AppSettings.getUser(context)?.let { user ->
                if (status != user.premium) {
                    ApiInterface.create().setUserPremium((if (status) 1 else 0), "YOUR_API_KEY", user.googleId).enqueue(
                        UserIsPremiumCallback(
                            user,
                            status,
                            context
                        )
                    )
                }
            }
        }

    }
}
