/*
 * Handles the Boolean outcome of deleteReview. On success it shows a removed toast, runs onRemoved
 * and closes the dialog with setShowDialog(false). On failure it shows an error toast and leaves
 * the dialog open.
 */
package app.norvinia.views

import android.widget.Toast
import com.pelreno.lemuroid.R

internal class RemoveReviewResultHandler(
    private val context: android.content.Context,
    private val onRemoved: () -> kotlin.Unit,
    private val setShowDialog: (kotlin.Boolean) -> kotlin.Unit,
    private val loading: androidx.compose.runtime.MutableState<kotlin.Boolean>
) : (kotlin.Boolean) -> kotlin.Unit {

    override fun invoke(success: kotlin.Boolean): kotlin.Unit {
        if (success) {
            Toast.makeText(
                context,
                context.getString(R.string.review_removed),
                Toast.LENGTH_LONG
            ).show()
            onRemoved.invoke()
            setShowDialog.invoke(false)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.error_to_remove_the_review),
                Toast.LENGTH_LONG
            ).show()
        }
        // Runs after both branches, so the loading flag set by RemoveReviewConfirmAction is
        // cleared whether the delete succeeded or failed.
        loading.value = false
    }
}
