/*
 * Dismiss action that closes the review dialog by passing false to setShowDialog.
 */
package app.norvinia.views

internal class ReviewDialogDismissAction(private val setShowDialog: (kotlin.Boolean) -> kotlin.Unit) : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit {
        return setShowDialog.invoke(false)
    }
}
