/*
 * Sets the shared Compose showReviewDialog state to true when invoked, so composables reading that
 * state recompose.
 */
package app.norvinia.views

internal class ListReviewsShowDialogAction(private val showReviewDialog: androidx.compose.runtime.MutableState<kotlin.Boolean>) : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit {
        showReviewDialog.value = true
    }
}
