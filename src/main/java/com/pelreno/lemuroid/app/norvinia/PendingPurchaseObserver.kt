package com.pelreno.lemuroid.app.norvinia

class PendingPurchaseObserver(private val activity: ProfileActivity) : (String) -> Unit {
    override fun invoke(type: String) {
        // Only "PENDING" sets the flag; any other type leaves pendingPurchase unchanged.
        if (type == "PENDING") activity.pendingPurchase.value = true
    }
}
