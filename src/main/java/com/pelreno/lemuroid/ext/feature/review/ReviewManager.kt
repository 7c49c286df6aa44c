package com.pelreno.lemuroid.ext.feature.review

import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/** Prepares the Play in-app review flow ahead of time, so it can be shown without waiting. */
class ReviewManager {
    private var reviewInfo: ReviewInfo? = null

    fun initialize(context: Context) {
        ReviewManagerFactory.create(context).requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) reviewInfo = task.result
        }
    }
}
