// Stand-in for Play in-app review (com.google.android.play.core.review), a Google Play service that
// cannot work here: only the members this app calls. Requesting the flow completes with a review
// info, and launching it completes (the store would show its own rating sheet; here there is none).
// Results are play-services-tasks Tasks, already complete.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewInfo internal constructor()

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = Tasks.forResult(null)
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context) = ReviewManager()
}
