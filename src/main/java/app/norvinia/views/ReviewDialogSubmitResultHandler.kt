/*
 * Applies the sendReview outcome. On success it closes the dialog and copies the trimmed text and
 * stars into the same gameReview object. It marks the review as the user's own, fills in the
 * stored user's name and image, passes it to onReview and shows a sent toast. On failure it only
 * shows an error toast.
 */
package app.norvinia.views

import android.widget.Toast
import com.pelreno.lemuroid.R
import app.norvinia.AppSettings
import app.norvinia.models.GameReview

internal class ReviewDialogSubmitResultHandler(
    private val setShowDialog: (kotlin.Boolean) -> kotlin.Unit,
    private val gameReview: GameReview,
    private val onReview: (GameReview) -> kotlin.Unit,
    private val context: android.content.Context,
    private val textEdit: androidx.compose.runtime.MutableState<kotlin.String>,
    private val starsEdit: androidx.compose.runtime.MutableState<kotlin.Int>,
    private val loading: androidx.compose.runtime.MutableState<kotlin.Boolean>
) : (kotlin.Boolean) -> kotlin.Unit {

    override fun invoke(success: kotlin.Boolean): kotlin.Unit {
        if (success) {
            setShowDialog.invoke(false)
            gameReview.comment = textEdit.value.trim()
            gameReview.stars = starsEdit.value
            gameReview.isMine = true
            // With no stored user the safe call yields null, and toString() turns that into the
            // text "null" rather than leaving the field empty.
            gameReview.imageUrl = AppSettings.getUser(context)?.imageUrl.toString()
            gameReview.name = AppSettings.getUser(context)?.name.toString()
            onReview.invoke(gameReview)
            Toast.makeText(
                context,
                context.getString(R.string.review_sent),
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.error_review_the_game),
                Toast.LENGTH_LONG
            ).show()
        }
        loading.value = false
    }
}
