package com.pelreno.lemuroid.lib.library.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pelreno.lemuroid.lib.library.db.entity.Game

/** Blocking calls: run them off the main thread. */
@Dao
interface GameDao {
    /** Null when no game has this file name. */
    @Query("SELECT * FROM games WHERE fileName = :fileName LIMIT 1")
    fun selectByFilename(fileName: String): Game?

    @Insert
    fun insert(game: Game): Long

    @Update
    fun update(game: Game)
}
