package app.norvinia.dialogs

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.pelreno.lemuroid.R

/**
 * Asks for a store review while AppReviewController.showDialog is set: yes runs the review flow,
 * later (or a tap outside) waits another day.
 */
@Composable
fun AppReviewDialog(activity: Activity) {
    if (AppReviewController.showDialog.value) {
        Dialog(onDismissRequest = { AppReviewController.later(activity) }) {
            DialogCard(stringResource(R.string.app_review_title), stringResource(R.string.app_review_message)) {
                DialogButton(stringResource(R.string.app_review_yes)) { AppReviewController.launchReviewFlow(activity) }
                DialogButton(stringResource(R.string.app_review_later)) { AppReviewController.later(activity) }
            }
        }
    }
}
