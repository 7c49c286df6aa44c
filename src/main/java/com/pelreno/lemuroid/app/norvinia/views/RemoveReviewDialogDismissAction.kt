package com.pelreno.lemuroid.app.norvinia.views

/**
 * Closes the remove dialog by passing false. It never reopens it.
 */
internal class RemoveReviewDialogDismissAction(private val setShowDialog: kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke(): kotlin.Unit {
        return setShowDialog.invoke(false)
    }
}
