/*
 * Carries the single token string from a JSON reply, empty when the key is absent.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class CryptoResponse {
    @SerializedName("token")
    var token: String = ""
}
