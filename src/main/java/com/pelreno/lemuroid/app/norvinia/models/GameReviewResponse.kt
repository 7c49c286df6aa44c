/*
 * Maps a review reply: a success flag, the "stars" value stored in a Float named id, and the
 * reviews read from "rates".
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class GameReviewResponse {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("stars")
    var id: Float = 0.0f

    @SerializedName("rates")
    var reviews: MutableList<GameReview> = mutableListOf()
}
