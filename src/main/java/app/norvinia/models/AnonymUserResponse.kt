/*
 * Maps a JSON reply with success, name and id keys; a missing key leaves false or an empty string.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class AnonymUserResponse {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("name")
    var name: String = ""

    @SerializedName("id")
    var id: String = ""
}
