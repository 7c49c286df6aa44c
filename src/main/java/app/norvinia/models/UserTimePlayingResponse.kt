/*
 * Holds a user's monthly and total play time as Long values, bound to the JSON keys monthly and
 * total.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class UserTimePlayingResponse {
    @SerializedName("monthly")
    var monthly: Long = 0L

    @SerializedName("total")
    var total: Long = 0L
}
