package com.pelreno.lemuroid.app.norvinia.views

/**
 * Ignores the delete outcome, so no message or state change follows.
 */
internal class DeleteReviewResultHandler : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {

    override fun invoke(success: kotlin.Boolean): kotlin.Unit {
        return Unit
    }
}
