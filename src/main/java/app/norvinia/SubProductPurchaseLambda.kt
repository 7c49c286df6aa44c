/*
 * Binds a subscription token and period so a no-argument action can start that purchase.
 */
package app.norvinia

class SubProductPurchaseLambda(
    private val onPurchase: (offer: String, period: String) -> Unit,
    private val subToken: String,
    private val period: String,
) : () -> Unit {
    override fun invoke() {
        onPurchase(subToken, period)
    }
}
