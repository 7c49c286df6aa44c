package com.pelreno.lemuroid.app.shared.game

import android.content.Context
import android.net.Uri
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.library.db.entity.Game
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import java.io.File

/** Registers an installed game file in the game database without a library scan. */
object DirectGameInserter {
    /**
     * Inserts the row for [fileName] (a file in the games directory), or refreshes its title, URI
     * and system while keeping its id, favourite flag and last-played time. Blocking: call it off
     * the main thread.
     */
    fun insertOrUpdateGame(db: RetrogradeDatabase, context: Context, fileName: String, title: String) {
        val dao = db.gameDao()
        val existing = dao.selectByFilename(fileName)
        val file = File(DirectoriesManager(context.applicationContext).getInternalRomsDirectory(), fileName)
        val game =
            Game(
                id = existing?.id ?: 0,
                fileName = fileName,
                fileUri = Uri.fromFile(file).toString(),
                title = title,
                systemId = systemIdOf(fileName),
                lastIndexedAt = System.currentTimeMillis(),
                lastPlayedAt = existing?.lastPlayedAt,
                isFavorite = existing?.isFavorite ?: false,
            )
        if (existing == null) dao.insert(game) else dao.update(game)
    }

    /** The system a game file belongs to, from its extension; "unknown" when none matches. */
    private fun systemIdOf(fileName: String): String =
        when (fileName.substringAfterLast('.', "").lowercase()) {
            "nes", "fds", "unf" -> "nes"
            "sfc", "smc" -> "snes"
            "gb" -> "gb"
            "gbc" -> "gbc"
            "gba" -> "gba"
            "n64", "z64", "v64" -> "n64"
            "nds" -> "nds"
            "md", "gen", "smd" -> "md"
            "sms" -> "sms"
            "gg" -> "gg"
            "cue", "bin", "pbp", "chd", "m3u", "img" -> "psx"
            "iso", "cso" -> "psp"
            "pce" -> "pce"
            "lnx" -> "lynx"
            "a26" -> "atari2600"
            "ngp", "ngc" -> "ngp"
            "ws", "wsc" -> "ws"
            "zip" -> "arcade"
            else -> "unknown"
        }
}
