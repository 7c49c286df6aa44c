/*
 * Validates and submits a review. It requires a nonzero star count, rejects comments that contain
 * any word of offensiveWordList, and only then calls sendReview with the trimmed text and the
 * stars. The result goes to ReviewDialogSubmitResultHandler, which shares the same textEdit,
 * starsEdit and loading state and updates gameReview on success.
 */
package app.norvinia.views

import android.widget.Toast
import com.pelreno.lemuroid.R
import app.norvinia.models.GameReview

internal class ReviewDialogSubmitAction(
    private val context: android.content.Context,
    private val gameReview: GameReview,
    private val starsEdit: androidx.compose.runtime.MutableState<kotlin.Int>,
    private val offensiveWordDetected: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    private val textEdit: androidx.compose.runtime.MutableState<kotlin.String>,
    private val loading: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    private val setShowDialog: (kotlin.Boolean) -> kotlin.Unit,
    private val onReview: (GameReview) -> kotlin.Unit
) : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit {
        // Zero means no star was picked: with starsEdit at 0 the rate-between-1-to-5 toast is
        // shown and nothing is sent.
        if (starsEdit.value != 0) {
            // Reset before the scan so that a flag left by an earlier attempt does not block a
            // corrected comment.
            offensiveWordDetected.value = false
            // The review is only sent when the comment contains none of the listed words
            offensiveWordList.forEach {
                // Matches substrings and ignores case, so a listed word is also found inside a
                // longer word or in different capitalisation.
                if (textEdit.value.contains(
                        it,
                        ignoreCase = true
                    )
                ) {
                    offensiveWordDetected.value = true
                }
            }
            if (!offensiveWordDetected.value) {
                loading.value = true
                sendReview(
                    context,
                    gameReview.gameId,
                    textEdit.value.trim(),
                    starsEdit.value,
                    ReviewDialogSubmitResultHandler(
                        setShowDialog,
                        gameReview,
                        onReview,
                        context,
                        textEdit,
                        starsEdit,
                        loading
                    )
                )
            }
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.rate_the_game_between_1_to_5),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
