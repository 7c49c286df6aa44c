package com.pelreno.lemuroid.app.norvinia.views

/**
 * Ignores the rating it receives; every call returns at once.
 */
internal class RatingBarIntHandler : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {

    override fun invoke(rating: kotlin.Int): kotlin.Unit {
        return Unit
    }
}
