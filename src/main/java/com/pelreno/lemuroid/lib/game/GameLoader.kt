/*
 * Turns a Game row and a chosen core name into the GameData a session starts from: the game, its
 * file on disk, the core name and the BIOS directory. Of its injected collaborators, load uses
 * only the directories manager and the BIOS manager.
 */
package com.pelreno.lemuroid.lib.game

import android.net.Uri
import com.pelreno.lemuroid.lib.bios.BiosManager
import com.pelreno.lemuroid.lib.core.CoreVariablesManager
import com.pelreno.lemuroid.lib.library.LemuroidLibrary
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.library.db.entity.Game
import com.pelreno.lemuroid.lib.saves.SavesCoherencyEngine
import com.pelreno.lemuroid.lib.saves.SavesManager
import com.pelreno.lemuroid.lib.saves.StatesManager
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import dagger.Lazy
import java.io.File
import java.io.FileNotFoundException

/** Gathers what the engine needs to start a game. */
class GameLoader(
    private val lemuroidLibrary: LemuroidLibrary,
    private val statesManager: StatesManager,
    private val savesManager: SavesManager,
    private val coreVariablesManager: CoreVariablesManager,
    private val retrogradeDatabase: Lazy<RetrogradeDatabase>,
    private val savesCoherencyEngine: SavesCoherencyEngine,
    private val directoriesManager: DirectoriesManager,
    private val biosManager: BiosManager,
) {
    /** The game's file, from its URI or else by name in the games directory; it must exist. */
    fun load(game: Game, coreName: String): GameData {
        val gameFile =
            Uri.parse(game.fileUri).path?.let(::File)?.takeIf { it.exists() }
                ?: File(directoriesManager.getInternalRomsDirectory(), game.fileName)
        // In practice reached only when the fallback file is missing too, and the message then
        // shows that fallback path.
        if (!gameFile.exists()) throw FileNotFoundException("Game file not found: ${gameFile.absolutePath}")
        // systemDirectory is the BIOS directory, which DirectoriesManager makes the same folder as
        // the games.
        return GameData(game, gameFile, coreName, biosManager.getBiosDirectory())
    }

    class GameData(val game: Game, val gameFile: File, val coreName: String, val systemDirectory: File)
}
