package com.pelreno.lemuroid.lib.library.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelreno.lemuroid.lib.library.db.dao.GameDao
import com.pelreno.lemuroid.lib.library.db.entity.Game

/** The emulator side's game database: the games the engine can launch. */
@Database(entities = [Game::class], version = 1, exportSchema = false)
abstract class RetrogradeDatabase : RoomDatabase() {
    abstract fun gameDao(): GameDao

    companion object {
        private const val DB_NAME = "retrograde"

        @Volatile
        private var instance: RetrogradeDatabase? = null

        /** One database per process, so every holder sees the same rows and invalidations. */
        fun getInstance(context: Context): RetrogradeDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    RetrogradeDatabase::class.java,
                    DB_NAME,
                ).build()
                    .also { instance = it }
            }
    }
}
