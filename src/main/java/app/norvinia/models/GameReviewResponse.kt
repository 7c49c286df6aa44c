/*
 * Review list reply: the "stars" key fills the Float field id, and "rates" fills reviews, which
 * stays empty when absent.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class GameReviewResponse {

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("stars")
    var id: Float = 0f

    @SerializedName("rates")
    var reviews: List<GameReview> = ArrayList()
}
