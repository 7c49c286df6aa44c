/*
 * Reply whose "games" key fills games; the list stays empty when the key is absent.
 */
package app.norvinia.models

import com.google.gson.annotations.SerializedName

class RelatedGamesResponse {

    @SerializedName("games")
    val games: List<Game> = ArrayList()
}
