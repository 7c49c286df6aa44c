/*
 * Holds one review of a game, read from JSON with a default for every missing key, plus a display
 * color. colorSelected is chosen at construction, so each instance, including each copy, draws its
 * own color. It is declared outside the constructor, so equals and hashCode ignore it.
 */
package com.pelreno.lemuroid.app.norvinia.models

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
){
    /**
     * The index range in colorSelected follows this list's size, so new colors need no other
     * change.
     */
    private val colorsNames = arrayListOf(
        Color(0xFF06B359), Color(0xFF180AE0),
        Color(0xFFD10870), Color(0xFFDA1414),
        Color(0xFFC49A05), Color(0xFF5814B8)
    )

    // Random color picked once per review instance
    val colorSelected = colorsNames[(0 until colorsNames.size).random()]
}
