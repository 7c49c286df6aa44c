/*
 * Maps one download choice: a language code and the URL under the JSON key download, filled only
 * by deserializers writing the fields.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class DownloadOptions {
    @JsonProperty("lang")
    @SerializedName("lang")
    val lang: String = ""

    @JsonProperty("download")
    @SerializedName("download")
    val downloadUrl: String = ""
}
