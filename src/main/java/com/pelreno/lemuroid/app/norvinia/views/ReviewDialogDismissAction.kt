package com.pelreno.lemuroid.app.norvinia.views

/**
 * Closes the review dialog by passing false. The typed text and stars stay in their states.
 */
internal class ReviewDialogDismissAction(private val setShowDialog: kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke(): kotlin.Unit {
        return setShowDialog.invoke(false)
    }
}
