/*
 * Holds a single success flag read from JSON. Outside code can only read it.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class SimpleResponse {
    @SerializedName("success")
    var success: Boolean = false
        private set
}
