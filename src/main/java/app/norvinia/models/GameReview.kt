/*
 * One game review as parsed from JSON: Gson maps keys through the serialized names, Jackson reads
 * fields directly, and a missing key leaves the default zero, empty or false.
 */
package app.norvinia.models

import androidx.compose.ui.graphics.Color
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class GameReview(

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("game_id")
    var gameId: Int = 0,

    @SerializedName("stars")
    var stars: Int = 0,

    @SerializedName("comment")
    var comment: String = "",

    @SerializedName("date")
    var date: String = "",

    @SerializedName("isMine")
    var isMine: Boolean = false,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("image_url")
    var imageUrl: String = "",

    ) {

    private val colorsNames =
        arrayListOf(
            Color(0xFF06B359),
            Color(0xFF180AE0),
            Color(0xFFD10870),
            Color(0xFFDA1414),
            Color(0xFFC49A05),
            Color(0xFF5814B8)
        )
    /**
     * Drawn at random from six fixed colors once per instance; being outside the constructor, it
     * is left out of equals and hashCode, and copy() draws it again.
     */
    val colorSelected: Color = colorsNames[(0 until colorsNames.size).random()]
}
