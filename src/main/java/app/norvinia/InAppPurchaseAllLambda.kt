/*
 * Wraps a purchase callback as a no-argument action that passes "ALL".
 */
package app.norvinia

class InAppPurchaseAllLambda(private val onPurchase: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onPurchase("ALL")
    }
}
