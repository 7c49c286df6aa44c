/*
 * Callback taking a Double rating that ignores its argument and does nothing.
 */
package app.norvinia.views

internal class ListReviewsDoubleHandler : (kotlin.Double) -> kotlin.Unit {

    override fun invoke(rating: kotlin.Double): kotlin.Unit {
        return Unit
    }
}
