/*
 * Dismiss action that passes false to setShowDialog, just as the cancel action does.
 */
package app.norvinia.views

internal class RemoveReviewDialogDismissAction(private val setShowDialog: (kotlin.Boolean) -> kotlin.Unit) : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit {
        return setShowDialog.invoke(false)
    }
}
