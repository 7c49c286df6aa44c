/*
 * Holds two integer counts, online and playing, read from the JSON keys of the same names.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class UsersStatus {
    @SerializedName("online")
    var online = 0

    @SerializedName("playing")
    var playing = 0
}
