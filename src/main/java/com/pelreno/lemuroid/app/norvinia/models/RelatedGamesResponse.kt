/*
 * Maps a JSON reply whose games key lists related games. The list is empty by default.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.google.gson.annotations.SerializedName

class RelatedGamesResponse {
    @SerializedName("games")
    val games: MutableList<Game> = mutableListOf()
}
