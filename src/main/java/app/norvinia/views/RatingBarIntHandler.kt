/*
 * Int rating callback that ignores the value it receives and does nothing.
 */
package app.norvinia.views

internal class RatingBarIntHandler : (kotlin.Int) -> kotlin.Unit {

    override fun invoke(rating: kotlin.Int): kotlin.Unit {
        return Unit
    }
}
