/*
 * Room database holding the single installed_games table at schema version 2. getInstance builds
 * one shared instance lazily, with double-checked locking, and the DAO is reached through it. A
 * version 1 file is upgraded in place by adding one column. Any version change without a
 * registered migration makes Room drop and recreate the table.
 */
package app.norvinia.gamesManager.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [InstalledGameEntity::class],
    version = 2,
    exportSchema = false
)
abstract class NorviniaDatabase : RoomDatabase() {

    abstract fun installedGameDao(): InstalledGameDao

    companion object {
        private const val DB_NAME = "norvinia_games.db"

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: NorviniaDatabase? = null

        /**
         * Migration v1 → v2 : ajoute la colonne downloadUrlPremium (NOT NULL DEFAULT '').
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // NOT NULL DEFAULT '' fills the new column for existing rows and matches the
                // entity's non-null empty-string default.
                db.execSQL(
                    "ALTER TABLE installed_games ADD COLUMN downloadUrlPremium TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        /**
         * The second null check inside the lock stops two threads that both passed the first check
         * from each building a database.
         */
        fun getInstance(context: Context): NorviniaDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    NorviniaDatabase::class.java,
                    DB_NAME
                )
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
