/*
 * Mutable user record of profile and play-time data, mapped to JSON by Gson through the keys below
 * and by Jackson through its fields of any visibility.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class User {

    @SerializedName("premium")
    var premium: Boolean = false
    @SerializedName("time_played_monthly")
    var timePlayedMonthly: Long = 0
    @SerializedName("total_time_played")
    var totalTimePlayed: Long = 0
    @SerializedName("name")
    var name: String = ""
    @SerializedName("google_id")
    var googleId: String = ""
    @SerializedName("image_url")
    var imageUrl: String = ""
    /**
     * With no annotation, Gson uses the field name as the key; it starts as true until set.
     */
    var isAnonym: Boolean = true

    @SerializedName("period")
    var period: String = ""

}
