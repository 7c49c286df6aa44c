package com.pelreno.lemuroid.app.norvinia

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.models.GameManager
import java.io.File

/**
 * Holds three observable lists, each saved as JSON under its own preferences key; games are
 * matched across them by id.
 */
class GameInstallManager {
    companion object {
        var gameList: SnapshotStateList<GameManager> = mutableStateListOf()
        var gameListFavorite: SnapshotStateList<GameManager> = mutableStateListOf()
        var playedGames: SnapshotStateList<GameManager> = mutableStateListOf()
        private const val GAME_LIST_KEY = "game_list_key"
        private const val GAME_LIST_FAVORITES_KEY = "game_list_favorites_key"
        private const val GAME_LIST_PLAYED_KEY = "game_list_played_key"
        val gameListUpdateListeners = ArrayList<() -> Unit>()
        val deleteGameListeners = ArrayList<(game: GameManager) -> Unit>()


        fun setPlayedGame(context: Context, game: GameManager) {
        }

        fun initialize(context: Context) {
            gameList.clear()
            gameList.addAll(getGameList(context))
            gameListFavorite.addAll(getGameListFavorites(context))
            playedGames.addAll(getPlayedGames(context))
            for (i in gameList.indices){
                gameList[i].checkDownload(context)
            }

            // Drop played games that are no longer in the game list
            for (game in playedGames.toList()){
                // Match by id, not by reference: each list is deserialized on its own, so the same
                // game is a different object in each list.
                if (gameList.firstOrNull { g -> g.id == game.id } == null){
                    playedGames.remove(game)
                    // Each removal is saved right away.
                    updatePlayedGames(context)
                }
            }
        }

        fun addGame(context: Context, game: GameManager) {
            gameList.add(0, game)
            // Copy out, clear and re-add; the contents and order are the same as right after the
            // insert, newest first.
            val temp = mutableStateListOf<GameManager>()
            for(g in gameList){
                temp.add(g)
            }
            gameList.clear()
            gameList.addAll(temp)
            updateList(context)
        }

        private fun addGameToFavorite(context: Context, game: GameManager) {
            gameListFavorite.add(0, game)
            val temp = mutableStateListOf<GameManager>()
            for(g in gameListFavorite){
                temp.add(g)
            }
            gameListFavorite.clear()
            gameListFavorite.addAll(temp)
            updateFavoriteGames(context)
        }

        fun deleteGame(context: Context, game: GameManager) {
            game.status = 2
            // Listeners run before the game leaves any list, so they can still look it up by id.
            for (func in deleteGameListeners){
                func(game)
            }
            gameList.remove(game)
            gameListFavorite.remove(game)
            // Iterate over a copy, because removing from the live list while looping over it would
            // throw ConcurrentModificationException.
            for (p in playedGames.toList()){
                if (p.id == game.id){
                    playedGames.remove(p)
                    updatePlayedGames(context)
                }
            }

            // Delete the game file
            val gameFile = File(context.filesDir.absolutePath + "/games/", game.getGameFileName())
            if (gameFile.exists()){
                gameFile.delete()
            }

            Toast.makeText(context, game.title + " " + context.getString(R.string.deleted_game), Toast.LENGTH_LONG).show()
            updateFavoriteGames(context)
            updateList(context)
        }

        fun updateList(context: Context) {
            val mapperFav = jacksonObjectMapper()
            // Field visibility ANY lets private fields serialize without getters; the readers use
            // the same setting so the JSON round-trips.
            mapperFav.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            val jsonStringFav: String = mapperFav.writeValueAsString(gameList)
            // Listeners are notified only after the new JSON is stored.
            SharedPreferencesManager.setString(context, GAME_LIST_KEY, jsonStringFav)
            for (l in gameListUpdateListeners){
                l()
            }
        }

        private fun updateFavoriteGames(context: Context) {
            val mapperFav = jacksonObjectMapper()
            mapperFav.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            val jsonStringFav: String = mapperFav.writeValueAsString(gameListFavorite)
            SharedPreferencesManager.setString(context, GAME_LIST_FAVORITES_KEY, jsonStringFav)
        }

        fun favoriteGame(context: Context, game: GameManager) {
            // Lookup is by id; an index of -1 means the game is not listed and nothing changes.
            val index = getGameIndex(game)
            val favoriteIndex = getGameFavoritesIndex(game)

            if (index >= 0){
                // The flag is toggled on the stored entry found by id, not on the passed object.
                gameList[index].favorite = !gameList[index].favorite
                if (gameList[index].favorite)
                {
                    addGameToFavorite(context, game)
                    Toast.makeText(context, game.title + " " + context.getString(R.string.added_to_favorites), Toast.LENGTH_SHORT).show()
                } else {
                    gameListFavorite.removeAt(favoriteIndex)
                    Toast.makeText(context, game.title + " " + context.getString(R.string.removed_from_favorites), Toast.LENGTH_SHORT).show()
                }

                // Both lists are saved, since the favorite flag is also stored inside the main
                // list's entries.
                updateList(context)
                updateFavoriteGames(context)
            }
        }

        fun addPlayedGame(context: Context, game: GameManager) {
            // Any earlier entry moves to the front rather than being duplicated, e.g. [A, B, C]
            // after playing B becomes [B, A, C].
            val p = playedGames.lastOrNull { g -> g.id == game.id }
            if (p != null){
                playedGames.remove(p)
            }

            playedGames.add(0, game)
            val temp = mutableStateListOf<GameManager>()
            for(g in playedGames){
                temp.add(g)
            }
            playedGames.clear()
            playedGames.addAll(temp)
            updatePlayedGames(context)
        }

        fun updatePlayedGames(context: Context) {
            val mapperFav = jacksonObjectMapper()
            mapperFav.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            val jsonStringFav: String = mapperFav.writeValueAsString(playedGames)
            SharedPreferencesManager.setString(context, GAME_LIST_PLAYED_KEY, jsonStringFav)
        }

        fun getGameList(context: Context): List<GameManager> {
            val mapper = jacksonObjectMapper()
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            var gameList: List<GameManager> = ArrayList()
            val jsonString: String? = SharedPreferencesManager.getString(context, GAME_LIST_KEY)
            // A missing key yields an empty list rather than an error.
            if (jsonString != null){
                gameList = mapper.readValue(jsonString, object : TypeReference<List<GameManager>>() {})
            }
            return gameList
        }

        private fun getGameListFavorites(context: Context): List<GameManager> {
            val mapper = jacksonObjectMapper()
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            var gameList: List<GameManager> = ArrayList()
            val jsonString: String? = SharedPreferencesManager.getString(context, GAME_LIST_FAVORITES_KEY)
            if (jsonString != null){
                gameList = mapper.readValue(jsonString, object : TypeReference<List<GameManager>>() {})
            }
            return gameList
        }

        private fun getPlayedGames(context: Context): List<GameManager> {
            val mapper = jacksonObjectMapper()
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            var gameList: List<GameManager> = ArrayList()
            val jsonString: String? = SharedPreferencesManager.getString(context, GAME_LIST_PLAYED_KEY)
            if (jsonString != null){
                gameList = mapper.readValue(jsonString, object : TypeReference<List<GameManager>>() {})
            }
            return gameList
        }

        fun getGameById(id: Int): GameManager? {
            return gameList.firstOrNull { g -> g.id == id }
        }

        fun getGameIndex(game: GameManager): Int {
            return gameList.indexOfFirst { g -> g.id == game.id }
        }

        fun getGameFavoritesIndex(game: GameManager): Int {
            return gameListFavorite.indexOfFirst { g -> g.id == game.id }
        }

        fun isGameListed(id: Int): Boolean {
            return gameList.any { g -> g.id == id }
        }

        fun gameHasInstalled(id: Int): Boolean {
            for (g in gameList){
                Log.d("GAMESIDX", g.id.toString() + " - " + id)
                if (g.id == id && g.status == 2)
                {
                    return true
                }
            }

            return false
        }

        fun getGameStatus(id: Int): Int {
            // Returns -1 when the id is not in the list.
            val g = gameList.firstOrNull { g -> g.id == id } ?: return -1
            return g.status
        }

        fun removeAll(context: Context) {
            // Only the main list key is reset; the favorites and played keys and the in-memory
            // lists are left as they are.
            SharedPreferencesManager.setString(context, GAME_LIST_KEY, null)

            // Delete icons and game files
            Utils.deleteAllFiles(context.filesDir.absolutePath + "/icons/")
            Utils.deleteAllFiles(context.filesDir.absolutePath + "/games/")
        }
    }
}
