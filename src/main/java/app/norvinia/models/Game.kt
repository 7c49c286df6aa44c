/*
 * Describes one game as read from JSON by either Jackson or Gson, with each field tagged with the
 * same key for both. Jackson's field visibility ANY lets it fill vals and privately set properties
 * directly, so the defaults shown here only remain when a key is absent. The flag icon is not
 * stored but worked out from gameLang on every read.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import com.pelreno.lemuroid.R

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class Game {
    @JsonProperty("id")
    @SerializedName("id")
    var id: Int = 0

    var isAds: Boolean = false

    @JsonProperty("rating")
    @SerializedName("rating")
    var rating: Double = 0.0
        private set

    @JsonProperty("views")
    @SerializedName("views")
    var views: Int = 0
        private set

    @JsonProperty("date")
    @SerializedName("date")
    val date: String = ""

    @JsonProperty("update_date")
    @SerializedName("update_date")
    val updateDate: String = ""

    /**
     * Holds integer ids rather than Category objects.
     */
    @JsonProperty("categories")
    @SerializedName("categories")
    var categories: List<Int> = ArrayList()

    @JsonProperty("title")
    @SerializedName("title")
    val title: String = ""

    @JsonProperty("description")
    @SerializedName("description")
    val description: String = ""

    @JsonProperty("download_url")
    @SerializedName("download_url")
    val downloadUrl: String = ""

    @JsonProperty("download_url_premium")
    @SerializedName("download_url_premium")
    val downloadPremiumUrl: String = ""

    @JsonProperty("logo")
    @SerializedName("logo")
    val logo: String = ""

    @JsonProperty("prints")
    @SerializedName("prints")
    val prints: List<String> = ArrayList()

    @JsonProperty("size")
    @SerializedName("size")
    val size: String = ""

    @JsonProperty("android_version")
    @SerializedName("android_version")
    val androidVersion: String = ""

    @JsonProperty("year")
    @SerializedName("year")
    val year: Int = 2000

    /**
     * Defaults to "en", which the flag getter maps to the English icon.
     */
    @JsonProperty("game_lang")
    @SerializedName("game_lang")
    var gameLang: String = "en"

    @JsonProperty("download_options")
    @SerializedName("download_options")
    var downloadOptions: List<DownloadOptions> = ArrayList()

    @JsonProperty("video")
    @SerializedName("video")
    var video: String = ""


    /**
     * Jackson skips this field when reading or writing.
     */
    @JsonIgnore
    var gameJson: String=""

    @JsonIgnore
    var flag: Int = R.drawable.eng
        get() {
            // Computes the icon from gameLang on each read; for example "es" gives R.drawable.es,
            // and any other code such as "fr" falls back to R.drawable.eng.
            return when (gameLang) {
                "en" -> R.drawable.eng
                "es" -> R.drawable.es
                "pt" -> R.drawable.pt
                else -> R.drawable.eng
            }
        }
        set(value) {
            field = value
        }
}
