/*
 * Decides when to offer an in-app review, keeping its state in the companion and in shared
 * preferences. showDialogIfAvailable checks the timing rule and requests a ReviewInfo; on success
 * it stores that object, sets showDialog and records the show time. The user then takes one of two
 * paths: launchReviewFlow hides the dialog and starts the review, or later hides the dialog and
 * restarts the one-day wait.
 */
package app.norvinia.dialogs

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.norvinia.util.SharedPreferencesManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppReviewController: ViewModel() {
    companion object{
        private const val LAST_SHOW_TIME = "LAST_SHOW_TIME"
        private const val HAS_REVIEWED = "HAS_REVIEWED"
        private fun getCurrentTime(): Long {
            return System.currentTimeMillis()
        }
        fun later(context: Context){
            showDialog.value = false
            SharedPreferencesManager.setLong(context, LAST_SHOW_TIME, getCurrentTime())
        }
        // Shown on first run, then at most once a day until the user has reviewed
        private fun canShowReview(context: Context): Boolean {
            val lastShowTime = SharedPreferencesManager.getLong(context, LAST_SHOW_TIME)
            // A stored time of 0 returns true before HAS_REVIEWED is read, so in that case the
            // reviewed flag is ignored.
            if (lastShowTime == 0L){ return true }
            val hasReviewed = SharedPreferencesManager.getBoolean(context, HAS_REVIEWED)
            val timeElapsed = getCurrentTime() - lastShowTime
            val oneDayInMillis = 24 * 60 * 60 * 1000L
            // If the dialog was last shown 23 hours ago, 82,800,000 is less than 86,400,000, so
            // this returns false; after HAS_REVIEWED is set, it is always false.
            return timeElapsed >= oneDayInMillis && !hasReviewed
        }

        fun showDialogIfAvailable(context: Context) {
            if (canShowReview(context)) {
                val reviewManager = ReviewManagerFactory.create(context)
                // Nothing here suspends; the result arrives through the Task's completion
                // listener.
                CoroutineScope(Dispatchers.Main).launch {
                    val reviewRequest = reviewManager.requestReviewFlow()
                    reviewRequest.addOnCompleteListener { result ->
                        if (result.isSuccessful) {
                            reviewInfo = result.result
                            showDialog.value = true
                            SharedPreferencesManager.setLong(context, LAST_SHOW_TIME, getCurrentTime())
                        }
                    }
                }
            }
        }
        fun launchReviewFlow(activity: Activity) {
            showDialog.value = false
            reviewInfo?.let { reviewInfo: ReviewInfo ->
                val reviewManager = ReviewManagerFactory.create(activity)
                // The dialog is hidden even when reviewInfo is null. HAS_REVIEWED is set on
                // completion whatever the outcome, because the result argument is ignored.
                reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { _ ->
                    SharedPreferencesManager.setBoolean(activity, HAS_REVIEWED, true)
                }
            }
        }
        /**
         * Set by the last successful request and never cleared in this class.
         */
        private var reviewInfo: ReviewInfo? = null
        val showDialog: MutableState<Boolean> = mutableStateOf(false)
    }
}
