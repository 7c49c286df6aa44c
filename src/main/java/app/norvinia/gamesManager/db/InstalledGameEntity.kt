/*
 * Room row for one installed game, keyed by an id that the caller supplies rather than one Room
 * generates. Every other column has a default, so a partial object can still be built.
 */
package app.norvinia.gamesManager.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * addedAt defaults to the construction time, so inserting a freshly built copy resets the game's
 * position in the newest-first lists.
 */
@Entity(tableName = "installed_games")
data class InstalledGameEntity(
    @PrimaryKey
    val id: Int,
    val downloadId: Int = 0,
    val gDownloadId: Long = 0L,
    val title: String = "",
    val zipFileName: String = "",              // nom du fichier ZIP
    val zipFileNameAbsolutPath: String = "",
    val downloadUrlPremium: String = "",
    val gameFileName: String = "",
    val logo: String = "",
    val gameLang: String = "en",
    val downloadUrl: String = "",
    val size: Long = 0L,
    val iconPath: String = "",
    val identifier: String = "",
    val status: Int = 0,
    val progress: Float = 0f,
    val favorite: Boolean = false,    // BOOLEAN : 0 ou 1
    val played: Boolean = false,    // BOOLEAN : 0 ou 1
    val addedAt: Long = System.currentTimeMillis(),
    val playedAt: Long = 0L
)
