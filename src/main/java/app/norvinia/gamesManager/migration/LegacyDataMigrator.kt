package app.norvinia.gamesManager.migration

import android.content.Context
import android.util.Log
import app.norvinia.gamesManager.db.NorviniaDatabase
import app.norvinia.gamesManager.db.InstalledGameEntity
import app.norvinia.util.SharedPreferencesManager
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

/**
 * One-time migrator that copies the legacy game lists from Jackson+SharedPrefs
 * to Room. Once done, a flag is stored and subsequent runs skip.
 */
object LegacyDataMigrator {

    private const val TAG = "LegacyMigrator"
    private const val GAME_LIST_KEY = "game_list_key"
    private const val GAME_LIST_FAVORITES_KEY = "game_list_favorites_key"
    private const val GAME_LIST_PLAYED_KEY = "game_list_played_key"
    private const val MIGRATION_DONE_KEY = "room_migration_done"

    /**
     * Migrates legacy game objects from [SharedPreferencesManager]
     * into the Room database if not already migrated.
     */
    suspend fun migrateIfNeeded(context: Context) {
        if (SharedPreferencesManager.getBoolean(context, MIGRATION_DONE_KEY)) return

        val db = NorviniaDatabase.getInstance(context)
        val dao = db.installedGameDao()
        val objectMapper = jacksonObjectMapper().apply {
            // Field visibility ANY lets Jackson bind fields directly, including non-public ones,
            // not only through accessors.
            setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        }

        try {
            // Read legacy stored JSON
            val jsonGames = SharedPreferencesManager.getString(context, GAME_LIST_KEY)
            val jsonFav = SharedPreferencesManager.getString(context, GAME_LIST_FAVORITES_KEY)
            val jsonPlayed = SharedPreferencesManager.getString(context, GAME_LIST_PLAYED_KEY)

            // If there is no game list, nothing is inserted, but the three legacy keys are still
            // removed and the flag is still set.
            val legacyGames: List<LegacyGame> =
                if (jsonGames.isNullOrEmpty()) emptyList()
                else objectMapper.readValue<List<LegacyGame>>(jsonGames)

            // The favorites list holds whole game objects, but only their ids are kept. Duplicate
            // ids collapse into one.
            val favIds: Set<Int> =
                if (jsonFav.isNullOrEmpty()) emptySet()
                else objectMapper.readValue<List<LegacyGame>>(jsonFav).map { it.id }.toSet()

            // Maps game id to its position in the played list
            val playedIds: Map<Int, Int> =
                if (jsonPlayed.isNullOrEmpty()) emptyMap()
                else objectMapper.readValue<List<LegacyGame>>(jsonPlayed)
                    .mapIndexed { idx, g -> g.id to idx }
                    .toMap()

            // Convert and insert into Room
            if (legacyGames.isNotEmpty()) {
                // Timestamps are offset by milliseconds so the legacy list order (newest first)
                // survives: index 0 gets now and index 2 gets now-2, so the head of the list is the
                // most recent. Likewise for lastPlayed, played position 0 gets now and position 2
                // gets now-2. Unplayed games get 0. If an id repeats in the played list,
                // toMap keeps its last position.
                val now = System.currentTimeMillis()
                val entities = legacyGames.mapIndexed { index, legacy ->
                    InstalledGameEntity(
                        id = legacy.id,
                        downloadId = legacy.downloadId,
                        gDownloadId = legacy.gDownloadId,
                        title = legacy.title,
                        zipFileName = legacy.zipFileName,
                        zipFileNameAbsolutPath = legacy.zipFileNameAbsolutPath,
                        gameFileName = legacy.gameFileName,
                        logo = legacy.logo,
                        gameLang = legacy.gameLang,
                        downloadUrl = legacy.downloadUrl,
                        size = legacy.size,
                        iconPath = legacy.iconPath,
                        identifier = legacy.indetifier,
                        status = legacy.status,
                        progress = legacy.progress,
                        favorite = legacy.id in favIds,
                        played = legacy.id in playedIds,
                        addedAt = now - index,
                        playedAt = if (playedIds.containsKey(legacy.id)) now - (playedIds[legacy.id] ?: 0) else 0L
                    )
                }
                dao.insertOrReplaceAll(entities)
                Log.d(TAG, "Migrated ${entities.size} games to Room")
            }

            // Clear legacy prefs after successful migration
            SharedPreferencesManager.remove(context, GAME_LIST_KEY)
            SharedPreferencesManager.remove(context, GAME_LIST_FAVORITES_KEY)
            SharedPreferencesManager.remove(context, GAME_LIST_PLAYED_KEY)
        } catch (e: Exception) {
            Log.e(TAG, "Migration failed", e)
            return
        }

        // A failed parse or insert returns before this, so the flag stays unset, the legacy keys
        // stay in prefs, and the migration is tried again on a later launch.
        SharedPreferencesManager.setBoolean(context, MIGRATION_DONE_KEY, true)
    }

    /** Shape of a legacy stored game, used for JSON deserialization */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private data class LegacyGame(
        var id: Int = 0,
        var downloadId: Int = 0,
        var gDownloadId: Long = 0,
        var title: String = "",
        var zipFileName: String = "",
        var zipFileNameAbsolutPath: String = "",
        var gameFileName: String = "",
        var logo: String = "",
        var gameLang: String = "en",
        var downloadUrl: String = "",
        var size: Long = 0,
        var iconPath: String = "",
        var indetifier: String = "",
        var status: Int = 0,
        var progress: Float = 0f,
        var favorite: Boolean = false
    )
}
