/*
 * Reply holding one status flag; its setter is private, so only reflection-based parsing such as
 * Gson's changes it.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class GameViewResponse {

    @SerializedName("status")
    var status = false
        private set
}
