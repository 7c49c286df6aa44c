package com.pelreno.lemuroid.app.norvinia.views

/**
 * Does nothing with the rating it receives; every call returns at once.
 */
internal class ListReviewsDoubleHandler : kotlin.jvm.functions.Function1<kotlin.Double, kotlin.Unit> {

    override fun invoke(rating: kotlin.Double): kotlin.Unit {
        return Unit
    }
}
