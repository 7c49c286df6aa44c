/*
 * Room data access for the installed_games table. Each read query comes in a pair: a Flow form
 * that emits the list again whenever the table changes, and a suspend form that returns one
 * snapshot from the same SQL. Writes either insert whole rows, replacing any row with the same id,
 * or run targeted UPDATE statements that change only the named columns and leave the rest of the
 * row as stored.
 */
package app.norvinia.gamesManager.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface InstalledGameDao {

    /**
     * Newest first, because addedAt holds epoch milliseconds taken when the entity object was
     * built.
     */
    @Query("SELECT * FROM installed_games ORDER BY addedAt DESC")
    fun getAllFlow(): Flow<List<InstalledGameEntity>>

    @Query("SELECT * FROM installed_games ORDER BY addedAt DESC")
    suspend fun getAll(): List<InstalledGameEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM installed_games WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): InstalledGameEntity?

    @Query("SELECT * FROM installed_games WHERE status IN (:statuses)")
    suspend fun getByStatuses(statuses: List<Int>): List<InstalledGameEntity>

    /**
     * Only rows flagged as played are returned, and markPlayed sets playedAt, so the most recently
     * played game comes first.
     */
    @Query("SELECT * FROM installed_games WHERE played = 1 ORDER BY playedAt DESC")
    fun getPlayedFlow(): Flow<List<InstalledGameEntity>>

    @Query("SELECT * FROM installed_games WHERE played = 1 ORDER BY playedAt DESC")
    suspend fun getPlayed(): List<InstalledGameEntity>

    @Query("SELECT * FROM installed_games WHERE favorite = 1 ORDER BY addedAt DESC")
    fun getFavoritesFlow(): Flow<List<InstalledGameEntity>>

    @Query("SELECT * FROM installed_games WHERE favorite = 1 ORDER BY addedAt DESC")
    suspend fun getFavorites(): List<InstalledGameEntity>

    /**
     * REPLACE deletes any row with the same id before inserting, so every column takes the passed
     * entity's value, including its defaults.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(game: InstalledGameEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(games: List<InstalledGameEntity>)

    /**
     * Matches by primary key and changes nothing when no row has that id, unlike insertOrReplace.
     */
    @Update
    suspend fun update(game: InstalledGameEntity)

    /**
     * For an id with no row, this affects nothing and raises no error.
     */
    @Query("UPDATE installed_games SET status = :status, progress = :progress WHERE id = :id")
    suspend fun updateStatusAndProgress(id: Int, status: Int, progress: Float)

    @Query("UPDATE installed_games SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: Int, status: Int)

    @Query("UPDATE installed_games SET gameFileName = :gameFileName, status = :status WHERE id = :id")
    suspend fun updateGameFile(id: Int, gameFileName: String, status: Int)

    @Query("UPDATE installed_games SET downloadId = :downloadId, identifier = :identifier WHERE id = :id")
    suspend fun updateDownloadInfo(id: Int, downloadId: Long, identifier: String)

    @Query("UPDATE installed_games SET favorite = :favorite WHERE id = :id")
    suspend fun updateFavorite(id: Int, favorite: Boolean)

    /**
     * The default is evaluated on each call, so callers that omit playedAt get the current time in
     * milliseconds.
     */
    @Query("UPDATE installed_games SET played = 1, playedAt = :playedAt WHERE id = :id")
    suspend fun markPlayed(id: Int, playedAt: Long = System.currentTimeMillis())

    @Query("DELETE FROM installed_games WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * Removes every row but keeps the table.
     */
    @Query("DELETE FROM installed_games")
    suspend fun deleteAll()
}
