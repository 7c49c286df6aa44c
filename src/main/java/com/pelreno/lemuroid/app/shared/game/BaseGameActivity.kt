/*
 * Base activity for the game screen. onCreate reads the game and the core from the Intent and
 * loads them synchronously through GameLoader on the main thread. It then sets as its content an
 * engine RetroGameView built from the loaded file path, core name and system directory. The other
 * injected fields are not read in this class.
 */
package com.pelreno.lemuroid.app.shared.game

import android.os.Bundle
import android.widget.Toast
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.app.shared.rumble.RumbleManager
import com.pelreno.lemuroid.app.shared.settings.ControllerConfigsManager
import com.pelreno.lemuroid.lib.android.RetrogradeActivity
import com.pelreno.lemuroid.lib.core.CoreVariablesManager
import com.pelreno.lemuroid.lib.game.GameLoader
import com.pelreno.lemuroid.lib.library.db.entity.Game
import com.pelreno.lemuroid.lib.saves.SavesManager
import com.pelreno.lemuroid.lib.saves.StatesManager
import com.pelreno.lemuroid.lib.saves.StatesPreviewManager
import engine.RetroGameView
import javax.inject.Inject

/**
 * The game screen: loads the game from the Intent's [EXTRA_GAME] with the core in [EXTRA_CORE]
 * and shows it in the engine's view. A game that cannot be loaded closes the screen with a toast.
 */
abstract class BaseGameActivity : RetrogradeActivity() {
    @Inject lateinit var settingsManager: SettingsManager

    @Inject lateinit var statesManager: StatesManager

    @Inject lateinit var statesPreviewManager: StatesPreviewManager

    @Inject lateinit var legacySavesManager: SavesManager

    @Inject lateinit var coreVariablesManager: CoreVariablesManager

    @Inject lateinit var inputDeviceManager: InputDeviceManager

    @Inject lateinit var gameLoader: GameLoader

    @Inject lateinit var controllerConfigsManager: ControllerConfigsManager

    @Inject lateinit var rumbleManager: RumbleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? gives null both when the extra is absent and when it holds another type. The try
        // below turns that null into an error.
        val game = intent.getSerializableExtra(EXTRA_GAME) as? Game
        val core = intent.getStringExtra(EXTRA_CORE)
        // Any Exception from the checks or the load, including the IllegalArgumentException from
        // requireNotNull, ends in a toast and finish(). The return keeps setContentView from
        // running on a finishing activity.
        val gameData =
            try {
                requireNotNull(game) { "No game given" }
                gameLoader.load(game, requireNotNull(core) { "No core given" })
            } catch (e: Exception) {
                Toast.makeText(this, "Error to open game! ${e.message}", Toast.LENGTH_LONG).show()
                finish()
                return
            }
        setContentView(
            RetroGameView(
                this,
                gameData.gameFile.absolutePath,
                gameData.coreName,
                gameData.systemDirectory.absolutePath,
            ),
        )
    }

    companion object {
        /**
         * Intent keys that GameLauncher fills with the Game and the core name.
         */
        const val EXTRA_GAME = "GAME"
        const val EXTRA_CORE = "CORE"
    }
}
