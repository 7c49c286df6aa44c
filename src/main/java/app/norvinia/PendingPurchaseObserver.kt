/*
 * Sets the activity's pendingPurchase flag on "PENDING"; any other value leaves it unchanged.
 */
package app.norvinia

import app.norvinia.billing.RemoveAdsActivityV2

class PendingPurchaseObserver(private val activity: RemoveAdsActivityV2) : (String) -> Unit {
    override fun invoke(type: String) {
        if (type == "PENDING") activity.pendingPurchase.value = true
    }
}
