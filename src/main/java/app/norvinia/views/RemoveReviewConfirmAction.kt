/*
 * Starts removing the review for one game by setting loading and calling deleteReview with a
 * RemoveReviewResultHandler, which later reports the outcome and clears loading.
 */
package app.norvinia.views

internal class RemoveReviewConfirmAction(
    private val gameId: kotlin.Int,
    private val loading: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    private val context: android.content.Context,
    private val onRemoved: () -> kotlin.Unit,
    private val setShowDialog: (kotlin.Boolean) -> kotlin.Unit
) : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit {
        // Set before the request is sent; only the result handler resets it, so it stays true
        // while the delete is pending.
        loading.value = true
        deleteReview(
            context,
            gameId,
            RemoveReviewResultHandler(
                context,
                onRemoved,
                setShowDialog,
                loading
            )
        )
    }
}
