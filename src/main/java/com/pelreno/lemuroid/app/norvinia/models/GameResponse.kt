/*
 * Maps one page of the games API: the games, the next_page number to request, the page count and
 * the highlights. Because a no-arg constructor is present, maxGames stays 12 when the JSON leaves
 * it out.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class GameResponse {
    @SerializedName("games")
    val games: MutableList<Game> = mutableListOf()

    @SerializedName("next_page")
    var nextPage: Int = 0
        private set

    @SerializedName("max_games")
    val maxGames: Int = 12

    @SerializedName("pages")
    var pages: Int = 0
        private set

    @SerializedName("highlights")
    val highlights: MutableList<Game> = mutableListOf()
}
