/*
 * Shows one game's detail screen from the gameJson intent extra and runs its download, install and
 * play flow. onCreate parses the game, starts the related-games load, subscribes to the game's
 * GameManager if the install list has one, and sets a Compose tree whose top section is chosen
 * through Mutables.isVertical. The action button reads gameState and onProgress, which the
 * listener writes on the main thread. A save tap either opens the options dialog, or shows an
 * interstitial and then registers a new GameManager and starts its download. Once that download
 * starts, the screen subscribes to the new manager.
 */
package app.norvinia

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.media3.common.util.UnstableApi

import app.norvinia.ads.AdsController
import app.norvinia.dialogs.AppReviewDialog
import app.norvinia.dialogs.DownloadOptionsDialog
import app.norvinia.dialogs.SocialNetworkDialog
import app.norvinia.dialogs.UpdateAppDialog
import app.norvinia.install.GameInstallManager
import app.norvinia.lib.AutoResizeText
import app.norvinia.lib.FontSizeRange
import app.norvinia.lib.ShortYoutubePlayer
import app.norvinia.models.Game
import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener
import app.norvinia.models.GameManager
import app.norvinia.network.ApiInterface
import app.norvinia.util.DialogManager
import app.norvinia.util.Style
import app.norvinia.util.Style.Color
import app.norvinia.util.Utils
import app.norvinia.views.BackToolbar
import app.norvinia.views.DownloadFileDialog
import app.norvinia.views.GameDetailsText
import app.norvinia.views.GameReviewViewModel
import app.norvinia.views.ListReviews
import app.norvinia.views.NorviniaSurface
import app.norvinia.views.RatingBar
import app.norvinia.views.RelatedGames
import app.norvinia.views.VideoShortBox
import app.norvinia.views.VideoShortBoxInGameCover
import app.norvinia.views.ZoomableImage
import app.norvinia.views.ZoomableImageController

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.pelreno.lemuroid.R

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.norvinia.gamesManager.model.GameStatus
import app.norvinia.billing.BillingConstants

/**
 * Screen state lives in two kinds of fields: Compose state for the dialogs and the install status,
 * and plain fields (game, iconPath, downloadChosen) that onCreate sets and click handlers read
 * later.
 */
class GameActivity : ComponentActivity() {

    /**
     * Parsed from the gameJson extra in onCreate. Most of the screen reads it with !!, which
     * relies on onCreate finishing and returning before setContent whenever the extra is missing,
     * empty or fails to parse.
     */
    var game: Game? = null
    // Game held back until the social network notice has been shown.
    var gameToOpen: GameManager? = null
    /**
     * setContent binds this manager's visibility to showDownloadDialogNative, so both refer to one
     * state object.
     */
    private val downloadDialogManager = DialogManager(true, this)
    /**
     * setContent replaces this with a remembered state seeded from its value. Writes through the
     * field from outside composition, such as in showDownloadDialog, therefore reach the state the
     * UI reads.
     */
    var showDownloadDialogNative = mutableStateOf(false)
    /**
     * Set true by showDownloadDialog when no download option has been picked yet.
     * DownloadOptionsDialog is composed while it holds true.
     */
    var showDownloadOptionsDialog = mutableStateOf(false)

    /**
     * Path of the cropped game icon under filesDir/icons, or empty when the game has no logo. It
     * is computed in setContent and copied into the GameManager by requestDownloadContinuation.
     */
    var iconPath = ""
    /**
     * Starts true and is cleared in onCreate when there are two or more download options. While it
     * is false, showDownloadDialog shows the options dialog instead of invoking the download
     * dialog listener.
     */
    var downloadChosen = true
    /**
     * Also swapped for a remembered copy in setContent. playThisGame and showDownloadDialog set it
     * when the social network notice has not been seen yet.
     */
    var showSocialNetworkDialog = mutableStateOf(false)
    // The listener this screen gave its game's manager; it is taken off when the screen goes.
    private var gameStateListener: Pair<GameManager, GameManager.Listener>? = null


    /**
     * Loaded once in onCreate from the game's id and categories, and drawn at the bottom of the
     * details column.
     */
    val relatedGames = RelatedGames()
    /**
     * Install status as a GameStatus code. It starts at NOT_INSTALLED and is updated from the
     * GameManager listener, and PlayGameButton recomposes whenever it changes.
     */
    private val gameState = mutableIntStateOf(GameStatus.NOT_INSTALLED)
    /**
     * Progress as a percentage: GameOnProgress divides it by 100 to get the bar's width fraction.
     */
    private val onProgress = mutableFloatStateOf(0f)
    /**
     * Obtained through viewModels, so its values survive activity recreation.
     */
    val mutables: Mutables by viewModels()

    /**
     * Horizontal margin of the details column. TopLayoutOfGameHorizontal subtracts it twice from
     * the screen width when sizing the cover.
     */
    val screenPadding = 8.dp

    /**
     * Player for the muted cover preview in both top layouts. The full-screen viewer uses a
     * separate player created in onCreate.
     */
    @OptIn(UnstableApi::class)
    val contentVideoShort = ShortYoutubePlayer()

    /**
     * These accessors wrap the Compose state holders so other code reads and writes plain values.
     * Reads made inside composables still subscribe them to changes.
     */
    fun getGameState() = gameState.intValue
    fun setGameState(state: Int) { gameState.intValue = state }
    fun getOnProgress() = onProgress.floatValue
    fun setOnProgress(progress: Float) { onProgress.floatValue = progress }

    /**
     * Each failure path shows a toast, finishes the activity and returns: missing extras or key,
     * an empty string, or a parse error. Nothing after the parse runs without a game.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setupStatusBarColor(this)

        // FIELD visibility ANY lets Jackson bind fields of any visibility directly, not only
        // through public accessors.
        val objectMapper = jacksonObjectMapper()
        objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)

        val extras = intent.extras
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
            // Any exception from parsing ends the screen here, before related games, listeners or
            // content are set up.
            game = objectMapper.readValue(gameJson, GameTypeReference())
        } catch (e: Exception) {
            Toast.makeText(this, "Error loading game details", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        val mainVideoShort = ShortYoutubePlayer()

        game?.let { game ->
            val categories = game!!.categories
            // When the game lists no categories, a fixed fallback list string is sent so the
            // related-games request never gets an empty list. Otherwise the list's toString form
            // is sent, for example [3, 7] for categories 3 and 7.
            val catsString = if (categories.isEmpty()) {
                "[90,140,46,10,11,12,13,15,25]"
            } else {
                game!!.categories.toString()
            }
            relatedGames.loadRelatedGames(game!!.id, catsString)
            // Subscribing here means an install that is already running shows its status and
            // progress as soon as the screen appears.
            listenerGameState()
        }
        // Seeds the layout choice from the current orientation. Any other orientation value leaves
        // isVertical as it was, and it defaults to true.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                mutables.isVertical = false
                mutables.isVertical = false
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                mutables.isVertical = true
            }
        }
        // A mutable box holding the download link, starting at the game's main link. The same box
        // is passed to the options dialog callback and to the download dialog, so both work on one
        // value.
        val downloadUrl = Ref.ObjectRef<String>().apply { element = game!!.downloadUrl }
        // With two or more options the user must pick one first. With one option, or none, the
        // main link is used as it stands.
        if((game?.downloadOptions)!!.size >1){
            downloadChosen = false
        }
        setContent {
            // Each field is swapped for a remembered state seeded from its current value. The
            // first composition keeps any earlier value, and later recompositions get back the
            // same object.
            showDownloadOptionsDialog = remember { mutableStateOf(showDownloadOptionsDialog.value) }
            showDownloadDialogNative = remember { mutableStateOf(showDownloadDialogNative.value) }
            showSocialNetworkDialog = remember { mutableStateOf(showSocialNetworkDialog.value) }
            val drawerState = remember { mutableStateOf(false) }
            // Binds the dialog manager to the same state that decides, further down, whether
            // DownloadFileDialog is composed.
            downloadDialogManager.setVisibilityRemember(showDownloadDialogNative)

            // Builds filesDir/icons/<id>_<gameLang>.<ext>, with the extension taken after the
            // logo's last dot. For example, id 42, gameLang es and a logo ending in .png give
            // .../icons/42_es.png.
            iconPath = if(game?.logo != null){
                val ext = game?.logo?.split(".")?.lastOrNull() ?: "png"
                filesDir.absolutePath + "/icons/" + game?.id+"_"+game?.gameLang + "." + ext
            } else { "" }

            UpdateAppDialog().Show(this)

            // Keeps the cover preview silent. It is set again on every run of this block.
            contentVideoShort.mute.value = true
            // Seeds the viewer's mode from whether a video exists. This runs again whenever this
            // block recomposes, for example when the options dialog flag changes.
            mutables.viewMediaVideo = game?.video!!.isNotEmpty()

            if (showDownloadOptionsDialog.value) {
                DownloadOptionsDialog((game?.downloadOptions)!!, DownloadUrlChosen(downloadUrl, this), DownloadOptionsToggled(this))
            }
            AppReviewDialog(this)

            // The Scaffold body is the lambda built by onCreateContent. It captures the link box,
            // the description toggle and the viewer's player.
            Scaffold(
                modifier = Modifier,
                content = onCreateContent(this, downloadUrl,drawerState, mainVideoShort)
            )

        }

        // Sent after the content is set. The call is asynchronous and its outcome is not used.
        setView(game!!.id)
    }

    /**
     * Makes a modifier clickable with no indication, so a tap runs onClick without a ripple.
     * composed gives each use its own remembered interaction source.
     */
    fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
        return composed {
            val interactionSource = remember { MutableInteractionSource() }
            clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )

        }
    }


    /**
     * Runs only when the system delivers the change to this activity instead of recreating it. It
     * recomputes the shared grid column count for the new width and switches the top layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                AppSettings.Mutable.setNewColumnSize(Utils.calculateGridColumns(this,110))
                mutables.isVertical = true
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                AppSettings.Mutable.setNewColumnSize(Utils.calculateGridColumns(this,110))
                mutables.isVertical = false
            }
        }
    }

    /**
     * Shows an interstitial, then branches on the install list. An unlisted game either invokes
     * the download dialog listener or shows the options dialog when no option is chosen yet. An
     * installed game opens, after the social network notice if that is still due. A listed game
     * that is not installed only gets a toast for the downloading or installing status; any other
     * status does nothing.
     */
    @UnstableApi
    fun showDownloadDialog() {
        val context = this
        AdsController.showInterstitial(this,true) {
            if (!GameInstallManager.isGameListed(game?.id!!)) {
                if(downloadChosen){
                    // Invokes the download dialog listener with true, then starts cropping the
                    // icon into iconPath with both callbacks left empty.
                    DownloadDialogListener(this)(true)
                    Utils.cropGameIcon(this, game?.logo!!, iconPath, {}, {})
                }else{
                    showDownloadOptionsDialog.value = true
                }
            } else {
                if (GameInstallManager.gameHasInstalled(game?.id!!)) {
                    // If the install list has no manager for this id, the callback returns without
                    // opening anything.
                    val gottaOpenGame = GameInstallManager.getGameById(game?.id!!)?: return@showInterstitial
                    if (!AppSettings.noticedSocialNetworksToPlay) {
                        // The game is held until the notice closes, and ShowSocialNetworkListener
                        // opens it from there.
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
                        GameStatus.DOWNLOADING -> Toast.makeText(
                            this,
                            getString(R.string.game_is_downloading),
                            Toast.LENGTH_LONG
                        ).show()

                        GameStatus.INSTALLING -> Toast.makeText(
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

    /**
     * Body of the Scaffold: the details column (cover, description, media row, related games),
     * with the social network notice and the media viewer drawn over it. drawerState holds
     * whether the whole description is shown.
     */
    fun onCreateContent(activity: GameActivity, downloadUrl: Ref.ObjectRef<String>, drawerState: MutableState<Boolean>, mainVideoShort: ShortYoutubePlayer): @Composable (PaddingValues) -> Unit = { paddings ->
        NorviniaSurface(activity, paddings) {
            // The Box lets the notice, the viewer and the download dialog, which are composed
            // after the column, draw on top of it.
            Box(modifier = Modifier.fillMaxSize()) {
                // One scroll state covers everything: toolbar, top section, description, reviews,
                // ad, media row and related games.
                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    BackToolbar(activity)
                    Column(modifier = Modifier.padding(horizontal = screenPadding, vertical = 8.dp)) {
                        // isVertical is snapshot state in the view model, so rotating swaps the
                        // top section without rebuilding the rest.
                        if (mutables.isVertical) TopLayoutOfGameVertical() else TopLayoutOfGameHorizontal()
                        // Four lines until "show more" is tapped
                        Text(
                            text = game!!.description,
                            color = Style.Color.textColor,
                            fontSize = 13.sp,
                            maxLines = if (drawerState.value) Int.MAX_VALUE else 4,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(top = 9.dp)
                        )
                        // A tap runs ToggleShowMoreDesc on drawerState. The label switches between
                        // show less and show more from the same state that sets the description's
                        // line limit.
                        Text(
                            text = stringResource(if (drawerState.value) R.string.show_less else R.string.show_more),
                            color = Style.Color.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.noRippleClickable(ToggleShowMoreDesc(drawerState))
                        )
                        // ListReviews gets the Mutables view model through ReviewStarsChanged, and
                        // the rating in both top layouts reads mutables.reviewStars.
                        ListReviews(activity, game!!.id, ReviewStarsChanged(mutables))
                        AdsController.GameActivityNativeAd(activity)
                        // The video tile comes first, then the prints; a tap opens the viewer on it
                        LazyRow(modifier = Modifier.fillMaxWidth().height(160.dp).padding(top = 9.dp)) {
                            // The video tile shows the logo with a play icon on top and opens the
                            // viewer in video mode at index 0.
                            if (game!!.video.isNotEmpty()) item {
                                Box(modifier = Modifier.fillMaxHeight().padding(end = 6.dp).clip(RoundedCornerShape(6.dp)).clickable { openMedia(0, true) }) {
                                    Image(painter = rememberAsyncImagePainter(game!!.logo), contentDescription = null, modifier = Modifier.fillMaxHeight(), contentScale = ContentScale.FillHeight)
                                    Image(painter = painterResource(R.drawable.play_circle_icon), contentDescription = "play", modifier = Modifier.size(40.dp).align(Alignment.Center))
                                }
                            }
                            // index counts within prints only, not row positions. With a video
                            // tile first, the second tile still opens print 0.
                            itemsIndexed(game!!.prints) { index, print ->
                                AsyncImage(
                                    model = print,
                                    contentDescription = null,
                                    contentScale = ContentScale.FillHeight,
                                    modifier = Modifier.fillMaxHeight().padding(end = 6.dp).widthIn(150.dp, 310.dp)
                                        .clip(RoundedCornerShape(6.dp)).background(Style.Color.background2).clickable { openMedia(index, false) }
                                )
                            }
                        }
                        // Draws the related games that onCreate started loading.
                        relatedGames.Show()
                    }
                }
                // The notice counts as seen however it closes; then the held game opens.
                if (showSocialNetworkDialog.value) SocialNetworkDialog(ShowSocialNetworkListener(activity))
                // While showMedia is true the viewer covers the whole Box. openMedia and the
                // cover's play controls set it.
                if (mutables.showMedia) MediaViewer(mainVideoShort)
                // The WebView download dialog on the chosen link; its download is the one installed.
                if (showDownloadDialogNative.value) DownloadFileDialog(GameDownloadAction(activity, downloadUrl), downloadDialogManager, downloadUrl.element, game!!.title)
            }
        }
    }

    /**
     * Turns the status bar black to match the viewer, then sets the position and mode and shows
     * the viewer. index is a position in prints and is not used while video is true.
     */
    private fun openMedia(index: Int, video: Boolean) {
        Utils.changeStatusBarColor(this, R.color.black)
        mutables.viewMediaIndex = index
        mutables.viewMediaVideo = video
        mutables.showMedia = true
    }

    /**
     * Full-screen viewer: the video or the zoomable print, arrows stepping through the video and
     * the prints (wrapping at both ends), and a close button.
     */
    @Composable
    fun MediaViewer(mainVideoShort: ShortYoutubePlayer) {
        // Remembered, so the zoom reset on the arrows acts on the same controller the zoomable
        // image uses.
        val zoomableImageController = remember { ZoomableImageController() }
        val hasVideo = game!!.video.isNotEmpty()
        val prints = game!!.prints
        // The black full-screen background takes clicks with NoOpAction, so taps on it do not fall
        // through to the details screen underneath.
        Box(modifier = Modifier.fillMaxSize().background(Style.Color.black).noRippleClickable(NoOpAction), contentAlignment = Alignment.Center) {
            // Video mode plays the game's video in the viewer's own player. Otherwise the print at
            // viewMediaIndex is shown, or nothing when there are no prints.
            if (mutables.viewMediaVideo) VideoShortBox(mainVideoShort, game!!.video)
            else if (prints.isNotEmpty()) ZoomableImage(model = prints[mutables.viewMediaIndex], zoomableImageController = zoomableImageController)
            // The arrows appear only when there are prints, so a video alone has no arrows.
            if (prints.isNotEmpty()) {
                Image(painter = painterResource(R.drawable.left_arrow), contentDescription = null, modifier = Modifier.align(Alignment.CenterStart).padding(8.dp).size(40.dp)
                    .clickable(onClick = MediaBackAction(zoomableImageController, this@GameActivity, mutables)))
                // Stepping forward resets zoom first. From video it moves to the print at the
                // current index. From a print it moves to the next one. From the last print it
                // returns to index 0, in video mode when a video exists. With a video and three
                // prints, starting at index 0, the order is video, 0, 1, 2, video. Without a
                // video, 2 wraps to 0.
                Image(painter = painterResource(R.drawable.right_arrow), contentDescription = null, modifier = Modifier.align(Alignment.CenterEnd).padding(8.dp).size(40.dp).clickable {
                    zoomableImageController.restoreScale()
                    if (mutables.viewMediaVideo) mutables.viewMediaVideo = false
                    else if (mutables.viewMediaIndex < prints.size - 1) mutables.viewMediaIndex++
                    else {
                        mutables.viewMediaIndex = 0
                        mutables.viewMediaVideo = hasVideo
                    }
                })
            }
            // Closing goes through CloseMediaAction, which receives the activity and the view
            // model.
            Text(text = stringResource(R.string.close), color = Style.Color.textColor, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).clickable(onClick = CloseMediaAction(this@GameActivity, mutables)))
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 is handled as a Google sign-in result. getResult throws ApiException
        // when sign-in failed; the account is then cleared and the onLogin listeners still run.
        if (requestCode == BillingConstants.RC_SIGN_IN) {
            val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data)
            MainActivityNorvinia.account = try {
                signedInAccountFromIntent.getResult(ApiException::class.java)
            } catch (e: ApiException) {
                null
            }
            if (MainActivityNorvinia.account != null) {
                // Logging in with AppUserSetter happens only when an account came back.
                AppSettings.loginInAppByGoogle(this, MainActivityNorvinia.account!!, AppUserSetter)
            }
            // The pending callbacks run whether sign-in worked or not, and the list is cleared
            // afterwards, so each one runs once.
            for (onLogin in MainActivityNorvinia.onLogin) {
                onLogin()
            }
            MainActivityNorvinia.onLogin.clear()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finish() runs only when DialogManager lets the default back handling through.
        if (DialogManager.onBackPress(this)) {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Sends the game id to the API's setView call in the background. Both callbacks are empty, so
     * neither success nor failure changes the screen.
     */
    private fun setView(id : Int){
        ApiInterface.create().setView(id).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
            }
            override fun onFailure(call: Call<Void>, t: Throwable) {
            }
        })
    }

    /**
     * Chooses the action area from gameState, so it changes by itself as the listener reports new
     * statuses. Statuses not listed here compose nothing.
     */
    @Composable
    fun PlayGameButton(){
        when(getGameState()){
            GameStatus.WAITING_DOWNLOAD -> GameActionPreparing()
            GameStatus.INSTALLED -> {
                GameActionButton(stringResource(id = R.string.play), R.drawable.ic_play){
                    playThisGame()
                }
                // This flag is set during composition each time the installed state is drawn, not
                // only on a click.
                GameReviewViewModel.showRateGame = true
            }
            GameStatus.ERROR_DOWNLOAD -> TryDownloadGameAgain()
            GameStatus.DOWNLOADING -> GameOnProgress()
            GameStatus.INSTALLING -> GameOnProgress()
            GameStatus.NOT_INSTALLED -> GameActionButton(stringResource(id = R.string.save_game), R.drawable.save_ic){
                // Several options are picked from the options dialog first.
                if ((game?.downloadOptions)!!.size > 1) ShowDownloadDialog(this@GameActivity)()
                else AdsController.showInterstitial(this@GameActivity, true) {
                    requestDownloadContinuation()
                }
            }
        }
    }

    /**
     * A red outlined retry row. A tap asks the game's existing manager to download again and does
     * nothing if the install list no longer has this id.
     */
    @Composable
    fun TryDownloadGameAgain(){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .border(
                    BorderStroke(3.dp, Color.red2),
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable {
                    game?.let {
                        GameInstallManager.getGameById(it.id)?.redownload(applicationContext)
                    }
                },
            contentAlignment = Alignment.Center
        ){
            Row(modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                Text(text = stringResource(id = R.string.try_again), color = Color.red2, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.size(5.dp))
                Icon(painter = painterResource(id = R.drawable.ic_refresh_white_64dp), contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.red2)
            }
        }
    }

    /**
     * Syncs gameState with the game's manager and subscribes to it. With no manager the state
     * becomes NOT_INSTALLED and nothing is subscribed. It runs from onCreate and again from
     * downloadGame once a download starts, so any earlier listener from this screen is removed
     * first, leaving at most one.
     */
    private fun listenerGameState(){
        val gameData = GameInstallManager.getGameById(game?.id!!)

        if(gameData == null){
            setGameState(GameStatus.NOT_INSTALLED)
        }else{
            setGameState(gameData.status)

            // Status and progress updates are applied on the main thread
            gameStateListener?.let { (shownGame, listener) -> shownGame.removeListener(listener) }
            gameData.addListener(GameManager.Listener(
                { status ->
                    Handler(Looper.getMainLooper()).post {
                        // The equality check skips writes that would not change the state.
                        if (getGameState() != status) {
                            setGameState(status)
                        }
                    }
                },
                { _ ->
                },
                { progress ->
                    Handler(Looper.getMainLooper()).post {
                        // Progress is written without a comparison, so every report reaches
                        // GameOnProgress.
                        setOnProgress(progress)
                    }
                }
            ).also { gameStateListener = gameData to it })
        }
    }

    /**
     * Detaches the listener, whose callbacks capture this activity, so later updates no longer
     * reach the finished screen.
     */
    override fun onDestroy() {
        gameStateListener?.let { (gameData, listener) -> gameData.removeListener(listener) }
        super.onDestroy()
    }

    /**
     * Builds a GameManager for this game, registers it with GameInstallManager and starts its
     * download. The state moves to WAITING_DOWNLOAD first, so the button shows the preparing
     * animation at once.
     */
    private fun requestDownloadContinuation(){
        setGameState(GameStatus.WAITING_DOWNLOAD)

        // Crop the icon
        val gameLogoFileName = game?.logo!!
        var iconFileNameOut = iconPath
        // Cropping starts alongside the download, with empty success and failure callbacks,
        // writing to the iconPath the manager also receives.
        Utils.cropGameIcon(this, gameLogoFileName, iconFileNameOut, {
        }, {
        })

        // Build the archive and game file names and register the game with GameManager
        val gameLang = game?.gameLang!!.replace(",", "_").replace(" ", "").lowercase()
        val sourceFileName = "${game?.id!!}_${gameLang}.rar"
        val gameFileName = "${game?.id!!}_${gameLang}.bin"
        // The archive path under filesDir/games is what the manager gets as
        // zipFileNameAbsolutPath, while gameLang keeps the original language text.
        val destinationFile = "${filesDir.absolutePath}/games/$sourceFileName"
        val id = game?.id!!
        val title = game?.title!!
        val logo = game?.logo!!
        val gameLangOriginal = game?.gameLang!!
        val downloadUrl = game?.downloadUrl!!
        // Every field is read with !!, so a game missing any of these values throws here before
        // anything is registered.
        val downloadUrlPremium = game?.downloadPremiumUrl!!



        val gm = GameManager().apply {
            this.id = id
            this.title = title
            this.logo = logo
            this.gameLang = gameLangOriginal
            this.zipFileName = sourceFileName
            this.gameFileName = gameFileName
            this.downloadUrl = downloadUrl
            this.downloadUrlPremium = downloadUrlPremium
            this.zipFileNameAbsolutPath = destinationFile
            this.iconPath = this@GameActivity.iconPath
        }

        // The manager is registered before its download is requested.
        GameInstallManager.addGame(this, gm)

        // Sets a global flag in AppListeners. This screen does not read it.
        AppListeners.jumpToMyGames = true

        // Start download
        downloadGame(gm)
    }

    /**
     * Asks the manager to start downloading. On false it tries again after 1500 ms, repeating for
     * as long as the manager reports false. On true it reruns listenerGameState so the screen
     * follows this new manager.
     */
    private fun downloadGame(gameManager: GameManager) {
        gameManager.download(this) { downloadStarted ->
            if (!downloadStarted) {
                Handler(Looper.getMainLooper()).postDelayed({
                    downloadGame(gameManager)
                }, 1500)
            }else{
                listenerGameState()
            }
        }
    }

    /**
     * A filled primary button used for play and save. The whole row is the click target.
     */
    @Composable
    fun GameActionButton(text: String, icon: Int, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Style.Color.primary)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = Style.Color.darkTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.size(5.dp))
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                tint = Style.Color.darkTextColor
            )
        }
    }

    /**
     * An outlined box with a translucent bar whose width is the progress fraction, so 42.5 fills
     * 0.425 of the width, plus a label with the formatted percentage.
     */
    @Composable
    fun GameOnProgress() {
        var progressText = getString(R.string.downloading).lowercase()
        // A status of 6 switches the label to the adding text. Any other status reads downloading.
        if (getGameState() == 6) {
            progressText = getString(R.string.adding).lowercase()
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .border(BorderStroke(3.dp, Style.Color.primary), shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Progress bar
            Box(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxHeight()
                    .fillMaxWidth(getOnProgress() / 100)
                    .alpha(0.3f)
                    .background(Style.Color.primary, RoundedCornerShape(4.dp))
                    .align(Alignment.TopStart)
            )

            Text(
                text = "$progressText ${Utils.formatProgress(getOnProgress())}%",
                color = Style.Color.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    /**
     * A preparing label whose dot suffix changes every 500 ms.
     */
    @Composable
    fun GameActionPreparing() {
        val scope = rememberCoroutineScope()
        val states = listOf("   ", ".  ", ".. ", "...")
        var state by remember { mutableIntStateOf(0) }
        var progressAnimationJob by remember { mutableStateOf<Job?>(null) }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .border(BorderStroke(3.dp, Style.Color.primary), shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {

            Text(
                text = getString(R.string.preparing) + states[state],
                color = Style.Color.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // DisposableEffect keyed on Unit starts the loop once when the box enters composition and
        // cancels it when the box leaves, for example when the status moves past WAITING_DOWNLOAD.
        DisposableEffect(Unit) {
            progressAnimationJob = scope.launch {
                // Cycle through the dot suffixes
                while (true) {
                    delay(500)
                    // The index wraps with modulo: 3 becomes (3 + 1) % 4 = 0, so the suffix goes
                    // back to three spaces.
                    state = (state + 1) % states.size
                }
            }
            onDispose { progressAnimationJob?.cancel() }
        }
    }

    /**
     * Opens the installed game through GameActionListener, or holds it in gameToOpen and shows the
     * notice first. Nothing happens if the install list has no manager for this id.
     */
    private fun playThisGame() {
        // This local shadows the game field and holds the install manager, not the parsed Game.
        val game = GameInstallManager.getGameById(game?.id!!)
        if (game != null) {
            if (!AppSettings.noticedSocialNetworksToPlay) {
                gameToOpen = game
                showSocialNetworkDialog.value = true
            } else {
                GameActionListener.onGameAction(game, this, GameAction.OPEN)
            }
        }
    }

/**
 * Portrait top section: the cover on the left half, and the title, rating, details and action
 * button on the right, followed by a scrolling row of category chips.
 */
@Composable
fun TopLayoutOfGameVertical()
{
    // The row has a fixed aspect ratio, so its height follows the screen width rather than its
    // content.
    Row(modifier=Modifier
        .aspectRatio(1.6882493f)
        .fillMaxWidth(), horizontalArrangement= Arrangement.Start, verticalAlignment= Alignment.Top) {
        // Stays true until the viewer is opened from the cover. After that the logo is drawn even
        // while the preview plays.
        var showJustLogo by remember { mutableStateOf(true) }

        Box(modifier= Modifier
            .fillMaxWidth(0.50f)
            .clip(RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart){ //logo video

            if (game?.video!!.isNotEmpty())

                    VideoShortBoxInGameCover(contentVideoShort,
                        game!!.video,
                        onShow = {
                            mutables.viewMediaVideo=true
                            mutables.showMedia = true
                            showJustLogo=false
                        }
                    )
            // The logo shows while the preview has not loaded, after it ends, or once showJustLogo
            // is false. Only a loaded, still-playing preview with showJustLogo true hides it.
            if(!(contentVideoShort.videoLoaded.value && !contentVideoShort.videoEnd.value) || !showJustLogo) {

                Image(//logo
                    painter = rememberAsyncImagePainter(game?.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp)),
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.FillWidth
                )
            }
            if(game?.video!!.isNotEmpty())
                // The play icon opens the viewer in video mode and leaves viewMediaIndex as it is,
                // so the forward arrow then goes to that print.
                Image(  //play icon
                    painter = painterResource(R.drawable.play_circle_icon),
                    contentDescription = "play",
                    alignment = Alignment.TopEnd,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(40.dp)
                        .padding(end = 8.dp, bottom = 8.dp)
                        .clickable {
                            mutables.viewMediaVideo = true
                            mutables.showMedia = true
                            showJustLogo = false
                        }

                )
        }
        // SpaceBetween pushes the title to the top and the rating, details and button to the
        // bottom of the fixed-height row.
        Column( //object name, objectDetails
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 8.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            verticalArrangement= Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        )
        {
            Column( modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){ //title
                AutoResizeText(
                    text =  game?.title!!,
                    fontSizeRange = FontSizeRange(
                        min = 10.sp,
                        max = 20.sp
                    ),
                    color=Style.Color.textColor,
                    fontWeight= FontWeight.Bold,
                    maxLines = 3
                )
            }
            Column( modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                Box(modifier=Modifier.height(28.dp).fillMaxWidth().clip(RoundedCornerShape(5.dp)).background(Style.Color.background2), contentAlignment = Alignment.TopStart){
                    Row( //rating
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(modifier = Modifier.size(5.dp))
                        // The number and the stars both read reviewStars, so they change together
                        // when reviews report a new rating.
                        Text(mutables.reviewStars.toString(),
                            color=Style.Color.textColor,
                            fontWeight= FontWeight.Bold)
                        RatingBar(modifier = Modifier.weight(1f), rating = mutables.reviewStars, size = 20.dp)

                    }
                }

                Box(modifier = Modifier.size(5.dp))
                Row( modifier = Modifier.fillMaxWidth(),//details
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    GameDetailsText(getString(R.string.year), game?.year.toString(), null, 0.49f, game)
                    Box(modifier = Modifier.size(5.dp))
                    GameDetailsText(getString(R.string.size), game?.size!!, null, 1f, game)
                }
                Box(modifier = Modifier.size(5.dp))
                Row(  //details
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The language cell passes an empty value and sends the game's flag through
                    // the count argument.
                    GameDetailsText(getString(R.string.language), "", game?.flag, 0.49f, game)
                    Box(modifier = Modifier.size(5.dp))
                    GameDetailsText(getString(R.string.game_views), game?.views!!.toString(), null, 1f, game)
                }
                Box(modifier = Modifier.size(9.dp))
                // The action button sits at the bottom of the right column and follows gameState.
                PlayGameButton()   //row button and icons


            }


        }

    }


    Row( modifier = Modifier
        .fillMaxWidth()
        .padding(top = 9.dp)
        .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){

        // Each category id is looked up in the global list. Ids with no match are skipped, and
        // when several categories share an id the first match is used.
        game?.categories!!.forEach {

            MainActivityNorvinia.globalCategories.filter { category -> category.id == it }.also {

                if(it.isNotEmpty())
                {
                    val category = it.first()
                    Box(modifier= Modifier
                        .padding(start = 0.dp, top = 2.dp, end = 5.dp, bottom = 2.dp)
                        .border(1.dp, Style.Color.primary, RoundedCornerShape(12.dp))
                        .clickable(onClick = OpenCategory(this@GameActivity, category)), contentAlignment = Alignment.TopStart){
                        Text(text =category.name, modifier = Modifier.padding(
                            horizontal = 12.dp,
                            vertical = 3.dp
                        ), color=Style.Color.primary, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }



                }
            }
        }
    }
}

    /**
     * Top section of the game screen: cover media, title, rating, details,
     * play button and the category chips.
     */
    @Composable
    fun TopLayoutOfGameHorizontal() {

        // Reads the current configuration, so the cover and column sizes are recomputed when the
        // screen width changes.
        val configuration = LocalConfiguration.current
        val screenWidth = (configuration.screenWidthDp).dp

        // The details column is sized to match the cover's height. The cover is a quarter of the
        // width left after both screenPadding margins, and its aspect ratio 0.83809525 is the
        // reciprocal of 1.1931819. For example, 800 dp gives 784 × 0.25 = 196, and 196 × 1.1931819
        // ≈ 233.9 dp.
        val logoHeight = ((screenWidth - (screenPadding*2)) * 0.25f) * 1.1931819f

        Row (modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Plays the role of showJustLogo in the portrait layout: it becomes false once the
            // viewer is opened from the cover.
            val loadedPlayer = remember { mutableStateOf( true ) }

            Box (modifier = Modifier.fillMaxWidth(25/100f), contentAlignment = Alignment.TopStart ) {

                if (game?.video!!.isNotEmpty()){
                    VideoShortBoxInGameCover( contentVideoShort, game!!.video , { mutables.viewMediaVideo = true; mutables.showMedia = true; loadedPlayer.value = false; } )
                }


                // The same rule as in portrait, written out in full: the logo is hidden only while
                // a loaded preview is still playing and the viewer has not been opened from the
                // cover.
                if (!contentVideoShort.videoLoaded.value || contentVideoShort.videoEnd.value || !loadedPlayer.value) {

                    Image(
                        painter = rememberAsyncImagePainter(game?.logo),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = null,
                        alignment = Alignment.BottomCenter,
                        modifier = Modifier
                            .aspectRatio(0.83809525f)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                    )
                }

                if (game?.video!!.length > 0) {
                    Image(
                        painter = painterResource(id = R.drawable.play_circle_icon),
                        contentDescription = "play",
                        alignment = Alignment.TopEnd,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(40.dp)
                            .padding(
                                end = 8.dp, bottom = 8.dp
                            )
                            .clickable(
                                onClick = {
                                    mutables.viewMediaVideo = true
                                    mutables.showMedia = true
                                    loadedPlayer.value = false
                                }
                            ),
                    )
                }

            }

            // Held at logoHeight so the title, rating, details and button line up with the cover.
            // The category row follows inside the same column.
            Column (modifier = Modifier
                .height(logoHeight)
                .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The title gets a fixed 50 dp band. AutoResizeText scales between 10 and 20 sp
                // over at most three lines to fit it.
                Column (modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AutoResizeText(
                        text = game?.title ?: "",
                        fontSizeRange = FontSizeRange(
                            min = 10.sp,
                            max = 20.sp
                        ),
                        color = Style.Color.textColor,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        lineHeight = 16.6.sp,
                        maxLines = 3
                    )
                }
                Column (modifier = Modifier
                    .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box (modifier = Modifier
                        .height(28.dp)
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(5.dp))
                        .background(Style.Color.background2)
                    ) {
                        Row (modifier = Modifier.align(Alignment.Center)){

                            Box (modifier = Modifier.size(5.dp))
                            Text(
                                text = "${mutables.reviewStars}",
                                color = Style.Color.textColor,
                                fontWeight = (androidx.compose.ui.text.font.FontWeight.Bold),
                            )
                            RatingBar(
                                rating = mutables.reviewStars,
                                size = 20.dp,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }

                    Box (modifier = Modifier.size(5.dp))
                    Row (modifier = Modifier
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        GameDetailsText(
                            tag = stringResource(id = R.string.year),
                            value = "${game?.year ?: ""}",
                            count = null,
                            fraction = 0.49f,
                            game = game
                        )

                        Box (modifier = Modifier.size(5.dp))
                        GameDetailsText(
                            tag = stringResource(id = R.string.size),
                            value = "${game?.size ?: ""}",
                            count = null,
                            fraction = 1f,
                            game = game
                        )


                    }

                    Box (modifier = Modifier.size(5.dp))
                    Row (modifier = Modifier
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // Like the portrait layout, the language cell carries the flag in count
                        // and an empty value.
                        GameDetailsText(
                            tag = getString(R.string.language),
                            value = "",
                            count = game?.flag,
                            fraction = 0.49f,
                            game = game
                        )

                        Box (modifier = Modifier.size(5.dp))
                        GameDetailsText(
                            tag = stringResource(id = R.string.game_views),
                            value = "${game?.views ?: ""}",
                            count = null,
                            fraction = 1f,
                            game = game
                        )

                    }

                    Box (modifier = Modifier.size(9.dp))
                    PlayGameButton()

                }
                // region categories ////////////////////////////////////////////////


                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 9.dp)
                    .horizontalScroll(
                        state = rememberScrollState()
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    (game?.categories ?: listOf()).forEach {

                        // Unknown ids produce an empty match list and no chip. A missing
                        // categories list is treated as empty.
                        val selectedCategory = MainActivityNorvinia.globalCategories.filter { category ->
                            category.id == it
                        }
                        if (selectedCategory.isNotEmpty()){
                            val categoryObj = selectedCategory.first()
                            Box (modifier = Modifier
                                .padding(start = 0.dp, top = 2.dp, end = 5.dp, bottom = 2.dp)
                                .border(
                                    width = 1.dp,
                                    color = Style.Color.primary,
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .clickable(
                                    enabled = true,
                                    onClick = OpenCategory(this@GameActivity, categoryObj)
                                )
                            ) {
                                Text(
                                    text = categoryObj.name,
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 3.dp),
                                    color = Style.Color.primary,
                                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                                    fontSize = 11.sp

                                )

                            }

                        }
                    }

                }

                // endregion categories /////////////////////////////////////////////
            }
        }
    }


    /**
     * Composes only the landscape top section, using this activity's game and view model.
     */
    @Composable
    fun PreviewGameDetails() {
        TopLayoutOfGameHorizontal()
    }

    /**
     * Screen state kept in a ViewModel, so it outlives activity recreation. Each property is
     * snapshot state, so composables that read it recompose when it is written.
     */
    class Mutables : ViewModel() {
        /**
         * The rating shown beside the stars in both top layouts. It is written only through the
         * view model handed to ListReviews.
         */
        var reviewStars by mutableDoubleStateOf(0.0)
        var isVertical by mutableStateOf(true) //por defecto true
        /**
         * The position in game.prints of the print shown in the viewer. It is not used while
         * viewMediaVideo is true.
         */
        var viewMediaIndex by mutableStateOf(0)
        var viewMediaVideo by mutableStateOf(false)
        /**
         * Whether the full-screen viewer is composed over the details screen.
         */
        var showMedia: Boolean by mutableStateOf(false)
    }
}
