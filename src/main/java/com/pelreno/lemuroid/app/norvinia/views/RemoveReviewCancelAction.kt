package com.pelreno.lemuroid.app.norvinia.views

/**
 * Cancelling passes false, the same as dismissing the dialog.
 */
internal class RemoveReviewCancelAction(private val setShowDialog: kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke(): kotlin.Unit {
        return setShowDialog.invoke(false)
    }
}
