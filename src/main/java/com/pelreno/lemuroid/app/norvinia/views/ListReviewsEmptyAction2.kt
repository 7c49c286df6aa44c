package com.pelreno.lemuroid.app.norvinia.views

/**
 * Does nothing when invoked and leaves all state unchanged.
 */
internal class ListReviewsEmptyAction2 : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke(): kotlin.Unit {
        return Unit
    }
}
