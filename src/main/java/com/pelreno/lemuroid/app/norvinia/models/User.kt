/*
 * Describes a user profile: premium flag, monthly and total play time, name, google_id, image URL
 * and period, each bound to its snake_case JSON key. isAnonym has no SerializedName annotation and
 * starts as true.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class User {
    @SerializedName("premium")
    var premium = false

    @SerializedName("time_played_monthly")
    var timePlayedMonthly: Long = 0

    @SerializedName("total_time_played")
    var totalTimePlayed: Long = 0

    @SerializedName("name")
    var name = ""

    @SerializedName("google_id")
    var googleId = ""

    @SerializedName("image_url")
    var imageUrl = ""

    var isAnonym = true

    @SerializedName("period")
    var period = ""
}
