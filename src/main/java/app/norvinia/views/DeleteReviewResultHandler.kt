/*
 * Boolean result callback that ignores the success flag and does nothing.
 */
package app.norvinia.views

internal class DeleteReviewResultHandler : (kotlin.Boolean) -> kotlin.Unit {

    override fun invoke(success: kotlin.Boolean): kotlin.Unit {
        return Unit
    }
}
