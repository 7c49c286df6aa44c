/*
 * Maps one page of game results: the next page number, page count, games, a highlights list and
 * max_games, which stays 12 when the key is absent.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class GameResponse {
    @SerializedName("next_page")
    var nextPage: Int = 0
        private set

    @SerializedName("pages")
    var pages: Int = 0
        private set

    @SerializedName("games")
    val games: List<Game> = ArrayList()

    @SerializedName("max_games")
    val maxGames: Int = 12

    @SerializedName("highlights")
    val highlights: List<Game> = ArrayList()
}
