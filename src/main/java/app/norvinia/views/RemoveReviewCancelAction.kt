/*
 * Cancel action that forwards false to the setShowDialog callback it was built with.
 */
package app.norvinia.views

internal class RemoveReviewCancelAction(private val setShowDialog: (kotlin.Boolean) -> kotlin.Unit) : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit {
        return setShowDialog.invoke(false)
    }
}
