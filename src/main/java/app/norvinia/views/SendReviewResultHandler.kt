/*
 * Send-result callback that ignores whether the send succeeded and does nothing.
 */
package app.norvinia.views

internal class SendReviewResultHandler : (kotlin.Boolean) -> kotlin.Unit {

    override fun invoke(success: kotlin.Boolean): kotlin.Unit {
        return Unit
    }
}
