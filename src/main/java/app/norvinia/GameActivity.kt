package app.norvinia

import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.UnstableApi

import app.norvinia.ads.AdsController
import app.norvinia.dialogs.AppReviewDialog
import app.norvinia.dialogs.DownloadOptionsDialog
import app.norvinia.dialogs.UpdateAppDialog
import app.norvinia.install.GameInstallManager
import app.norvinia.lib.ShortYoutubePlayer
import app.norvinia.models.Game
import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener
import app.norvinia.models.GameManager
import app.norvinia.util.DialogManager
import app.norvinia.util.Utils
import app.norvinia.views.RelatedGames

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.pelreno.lemuroid.R

class GameActivity : ComponentActivity() {

    var game: Game? = null
    var gameToOpen: GameManager? = null
    private val downloadDialogManager = DialogManager(true, this)
    var showDownloadDialogNative = mutableStateOf(false)
    private var showDownloadOptionsDialog = mutableStateOf(false)

    var iconPath = ""
    private var downloadChosen = true
    var showSocialNetworkDialog = mutableStateOf(false)


    val relatedGames = RelatedGames()
    private var gameState by mutableIntStateOf(9)
    private var onProgress by mutableFloatStateOf(0f)
    val mutables = Mutables()

    val screenPadding = 8.dp


    @OptIn(UnstableApi::class)
    val contentVideoShort = ShortYoutubePlayer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setupStatusBarColor(this)

        val objectMapper = jacksonObjectMapper()
        // Lets Jackson fill fields directly, including private ones with no setter.
        objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)

        val extras = intent.extras
        // Every early exit finishes the activity before setContent, so the code after the try
        // block runs only with a parsed game.
        if (extras == null || !extras.containsKey("gameJson")) {
            Toast.makeText(this, "Error loading game data", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val gameJson = extras.getString("gameJson")
        if (gameJson.isNullOrEmpty()) {
            Toast.makeText(this, "Invalid game data", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        try {
            game = objectMapper.readValue<Game>(gameJson)
        } catch (e: Exception) {
            Toast.makeText(this, "Error loading game details", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        val mainVideoShort = ShortYoutubePlayer()

        game?.let { game ->
            val categories = game!!.categories
            // An empty category list falls back to a fixed list, so related games always get a
            // category filter.
            val catsString = if (categories.isEmpty()) {
                "[90,140,46,10,11,12,13,15,25]"
            } else {
                game!!.categories.toString()
            }
            relatedGames.loadRelatedGames(game!!.id, catsString)
            listenerGameState()
        }
        // Orientations other than these two leave the vertical flag unchanged.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                mutables.setVertical(false)
                mutables.setVertical(false)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                mutables.setVertical(true)
            }
        }
        setContent {
            // Each of these replaces the field with a state kept across recompositions and seeded
            // from its current value; showDownloadDialog writes to whichever instance the field
            // holds when it runs.
            showDownloadOptionsDialog = remember { mutableStateOf(showDownloadOptionsDialog.value) }
            showDownloadDialogNative = remember { mutableStateOf(showDownloadDialogNative.value) }
            showSocialNetworkDialog = remember { mutableStateOf(showSocialNetworkDialog.value) }
            val drawerState = remember { mutableStateOf(false) }
            downloadDialogManager.setVisibilityRemember(remember { mutableStateOf(false) })

            // For id 42, gameLang "en" and logo "art/icon.webp" this gives filesDir +
            // "/icons/42_en.webp". Without a logo the path stays empty.
            iconPath = if(game?.logo != null){
                val ext = game?.logo?.split(".")?.lastOrNull() ?: "png"
                filesDir.absolutePath + "/icons/" + game?.id+"_"+game?.gameLang + "." + ext
            } else { "" }

            UpdateAppDialog().Show(this)

            contentVideoShort.mute.value = true
            mutables.setViewMediaVideo(game?.video!!.isNotEmpty())

            var downloadUrl = game!!.downloadUrl
            // With more than one option the user must pick first; showDownloadDialog then opens
            // the options dialog instead of the native one. Zero or one option leaves
            // downloadChosen true.
            if((game?.downloadOptions)!!.size >1){
                downloadChosen = false
            }

            if (showDownloadOptionsDialog.value) {
                // Picking an option marks the choice as made and re-enters showDownloadDialog,
                // which now takes the native dialog branch.
                DownloadOptionsDialog((game?.downloadOptions)!!, {
                    downloadUrl = it
                    downloadChosen = true
                    showDownloadDialog()
                }, remember { { isVisible -> showDownloadOptionsDialog.value = isVisible } })
            }
            AppReviewDialog(this)

            Scaffold(
                modifier = Modifier,
                content = onCreateContent(this, downloadUrl,drawerState, mainVideoShort)
            )

        }

        setView(game!!.id)
    }

    fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
        // composed with remember keeps one interaction source per call site across recompositions;
        // a null indication removes the ripple.
        return composed {
            val interactionSource = remember { MutableInteractionSource() }
            clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )

        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // The grid column count is recomputed on each rotation because the usable width
                // changes.
                AppSettings.Mutable.setNewColumnSize(Utils.calculateGridColumns(this,110))
                mutables.setVertical(true)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                AppSettings.Mutable.setNewColumnSize(Utils.calculateGridColumns(this,110))
                mutables.setVertical(false)
            }
        }
    }

    @UnstableApi
    private fun showDownloadDialog() {
        val context = this
        // All branching runs in the callback passed to the interstitial, so the ad flow comes
        // before any dialog or toast.
        AdsController.showInterstitial(this,true) {
            if (!GameInstallManager.isGameListed(game?.id!!)) {
                if(downloadChosen){
                    showDownloadDialogNative.value = true
                    Utils.cropGameIcon(this, game?.logo!!, iconPath, {}, {})
                }else{
                    showDownloadOptionsDialog.value = true
                }
            } else {
                if (GameInstallManager.gameHasInstalled(game?.id!!)) {
                    // A listed game with no record here returns without any feedback.
                    val gottaOpenGame = GameInstallManager.getGameById(game?.id!!)?: return@showInterstitial
                    // Until the social networks notice has been seen, the game is held in
                    // gameToOpen and the dialog opens instead of the game.
                    if (!AppSettings.noticedSocialNetworksToPlay) {
                        gameToOpen = gottaOpenGame
                        showSocialNetworkDialog.value = true
                    } else {
                        GameActionListener.onGameAction(
                            gottaOpenGame,
                            context,
                            GameAction.OPEN
                        )
                    }
                } else {
                    // 5: downloading, 6: added to the install queue
                    when (GameInstallManager.getGameStatus(game?.id!!)) {
                        5 -> Toast.makeText(
                            this,
                            getString(R.string.game_is_downloading),
                            Toast.LENGTH_LONG
                        ).show()

                        6 -> Toast.makeText(
                            this,
                            getString(R.string.game_is_added),
                            Toast.LENGTH_LONG
                        ).show()


                        else -> {

                        }
                    }

                }
            }
        }

    }
}
