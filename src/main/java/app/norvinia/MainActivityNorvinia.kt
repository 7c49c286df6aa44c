/*
 * Hosts the phone main screen. On creation it sends TV devices to a separate TV activity;
 * otherwise it sets up sign-in, ads, the update check, background work and the category download,
 * then draws a Compose scaffold around a five-page horizontal pager. Tab selection, dialog
 * managers, the pager state and the coroutine scope live in the companion object, so other screens
 * and static helpers can reach them. onCreate and setContent must have run before any of those are
 * read. Game opening flows through the global GameActionListener installed here: an OPEN action
 * either parks the game behind a social-network notice or shows an interstitial and then runs
 * openGame on an IO coroutine.
 */
package app.norvinia

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.norvinia.ads.AdsController
import app.norvinia.dialogs.AppReviewDialog
import app.norvinia.dialogs.DeleteGame
import app.norvinia.dialogs.LoadingDialog
import app.norvinia.dialogs.LoadingDialogController
import app.norvinia.dialogs.OpenGameDialog
import app.norvinia.dialogs.SocialNetworkDialog
import app.norvinia.dialogs.SupportDialog
import app.norvinia.dialogs.UpdateAppDialog
import app.norvinia.install.GameInstallManager
import app.norvinia.lib.RetrogradeComponentActivity
import app.norvinia.models.Category
import app.norvinia.models.Game
import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener
import app.norvinia.models.GameManager
import app.norvinia.models.HomeTabs
import app.norvinia.models.Tab
import app.norvinia.models.User
import app.norvinia.network.ApiInterface
import app.norvinia.tabs.HomeTabNative
import app.norvinia.tv.TvMainActivity
import app.norvinia.util.DialogManager
import app.norvinia.util.Utils
import app.norvinia.views.HomeMenu
import app.norvinia.views.MainToolBar
import app.norvinia.views.RemoverAdsBanner
import app.norvinia.views.Tabs
import app.norvinia.views.UsersStatusHome
import app.norvinia.views.openGameDetails
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.app.shared.game.DirectGameInserter
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.main.BusyActivity
import com.pelreno.lemuroid.app.shared.savesync.SaveSyncWork
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor
import com.pelreno.lemuroid.common.animationDuration
import com.pelreno.lemuroid.ext.feature.review.ReviewManager
import com.pelreno.lemuroid.lib.injection.PerActivity
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import com.torrevan.gdownload.GDownload
import dagger.Lazy
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import app.norvinia.billing.BillingConstants

/**
 * Implements BusyActivity by returning itself and never reporting busy. initialize builds
 * launchGame from the two injected fields, so both must be set by the time onCreate reaches it.
 */
class MainActivityNorvinia : RetrogradeComponentActivity(), BusyActivity {

    /**
     * Dagger's Lazy delays creating the database until the first get(), and every later get()
     * returns that same instance. openGame calls get() for each lookup.
     */
    @Inject
    lateinit var retrogradeDatabase: Lazy<RetrogradeDatabase>
    @Inject
    lateinit var gameInteractor: GameInteractor
    /**
     * Assigned in initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var launchGame: LaunchGame

    private val reviewManager = ReviewManager()

    /**
     * Registered during construction because activity-result launchers must be registered before
     * the activity starts. checkAppUpdates hands it to the immediate update flow. Any result code
     * other than RESULT_OK, including the user backing out, shows a short toast.
     */
    private val appUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {}
                else ->  Toast.makeText(this, "Update failed or canceled", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, which lets
     * unregistering find it.
     */
    private val myCallbacks: AppLifecycleObserver = AppLifecycleObserver()

    /**
     * Order matters here. The TV check returns before the splash screen, the callbacks or
     * setContent, so the finished activity never builds UI. initialize must run before setContent
     * because the composition reads the dialog managers that initialize creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.showFilesInDir(filesDir.absolutePath + "/games/")

        // Runs before the TV check, so it also runs on TV devices.
        MyFirebaseMessagingService.checkFirebaseMessagingToken(this)
        val uiModeManager = getSystemService(UiModeManager::class.java)

        // On a TV device, hand over to the TV activity
        if (uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            // This is the TV class's flag, not this class's isTv. The Dagger module at the bottom
            // of this class reads it when it builds GameInteractor.
            MainActivityNorviniaTV.isTv = true
            val intent = Intent(this, TvMainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            startActivity(intent)
            finish()
            return
        }
        // onConfigurationChanged recomputes the column count with the same argument when the
        // orientation changes.
        AppSettings.Mutable.columnSize = Utils.calculateGridColumns(this, 110)

        installSplashScreen()

        application.registerActivityLifecycleCallbacks(myCallbacks)
        initialize()
        // A notification tapped while the app was closed starts it with the notification's intent.
        if (savedInstanceState == null) handleNotificationIntent(intent)

        setContent {
            // Five tabs, starting on the home tab (index 2)
            pagerState = rememberPagerState(initialPage = 2) { 5 }
            composableScope = rememberCoroutineScope()
            // The delete dialog starts hidden. The open-game dialog and the social-network flag
            // are seeded from their current values. Because these fields are static, a value set
            // earlier, by the listener or by a previous instance, carries over into the remembered
            // state.
            deleteDialogManager.setVisibilityRemember(remember { mutableStateOf(false) })
            openGameDialogManager.setVisibilityRemember(remember { mutableStateOf(openGameDialogManager.visibility.value) })
            // Replaces the companion's state object, so the listener's later writes reach the
            // object this composition observes.
            showSocialNetworkDialog = remember { mutableStateOf(showSocialNetworkDialog.value) }

            // Rebuilds the tab list whenever this root content recomposes. The list order must
            // match the pager indices, with Home at index 2.
            setupTabs()
            Scaffold { MainScaffoldContent() }
        }
    }

    /**
     * Creates the static managers and the sign-in client before the composition and the
     * notification handler use them. The asynchronous steps (ads, review and sync, categories,
     * update check) are only started here and finish later.
     */
    fun initialize() {
        GDownload.init(lifecycle)
        AppSettings.initDialogVariables(this)
        AppSettings.checkLogin(this)
        // The client requests the email scope. The companion's signIn dereferences this client, so
        // it must be built before any screen calls signIn.
        mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
        AdsController.setupAdsConfigs(this)
        checkAppUpdates()

        window.navigationBarColor = ContextCompat.getColor(this, com.pelreno.lemuroid.R.color.background)

        // Sets this class's own isTv, which is separate from the TV class's flag. A missing extra
        // gives false. If the intent has no extras at all, the previous static value stays.
        intent.extras?.let {
            isTv = it.getBoolean("use_leanback", false)
        }

        // Points to the most recently initialized instance; each new instance overwrites it.
        mainActivity = this

        Utils.setupStatusBarColor(this)
        // The open-game manager gets false as its first argument, and the delete and support
        // managers get true. The composition later swaps in remembered visibility state for the
        // first two.
        openGameDialogManager = DialogManager(false, mainActivity)
        deleteDialogManager = DialogManager(true, mainActivity)
        supportDialogManager = DialogManager(true, mainActivity)

        launchGame = LaunchGame(retrogradeDatabase, gameInteractor)

        initializeAdsAsync()
        initializeBackgroundServices()

        getCategories()

        setupGameActionListener()
    }

    /**
     * Starts on IO and switches to Main at once, because the interstitial load runs on the main
     * thread. The try also catches exceptions thrown inside the switched block. The job is
     * cancelled along with the lifecycle scope.
     */
    private fun initializeAdsAsync() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    adsSetupOnMain(this@MainActivityNorvinia)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error initializing ads")
            }
        }
    }

    /**
     * Review-manager setup and the manual save-sync enqueue run off the main thread. A failure in
     * the first skips the second, and either failure is only logged.
     */
    private fun initializeBackgroundServices() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                reviewManager.initialize(applicationContext)
                SaveSyncWork.enqueueManualWork(this@MainActivityNorvinia)
            } catch (e: Exception) {
                Timber.e(e, "Error initializing background services")
            }
        }
    }

    /**
     * Both orientations recompute the column count the same way. Any other orientation value
     * leaves the count as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                AppSettings.Mutable.setNewColumnSize(Utils.calculateGridColumns(this, 110))
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                AppSettings.Mutable.setNewColumnSize(Utils.calculateGridColumns(this, 110))
            }
        }
    }

    /**
     * The listener is global and is replaced each time an instance initializes. It captures this
     * instance, which is used for every game open.
     */
    private fun setupGameActionListener() {
        GameActionListener.setListener { game, activity, gameAction ->
            when (gameAction) {
                GameAction.OPEN -> {
                    // An OPEN before the notice has been acknowledged parks the game in gameToOpen
                    // and raises the dialog. The dialog's callback in MainScaffoldContent
                    // acknowledges the notice and replays the OPEN action.
                    if (!AppSettings.noticedSocialNetworksToPlay) {
                        gameToOpen = game
                        showSocialNetworkDialog.value = true

                        val currentActivityName = activity.localClassName
                        val myActivityName = this@MainActivityNorvinia.localClassName
                        // When the action came from another activity class, the game is
                        // opened straight away and not kept in `gameToOpen`. From this activity,
                        // only `gameToOpen` and the dialog are set.
                        if (currentActivityName != myActivityName) {
                            gameToOpen = null
                            // openGame suspends and does database work, so it runs on IO; its
                            // toasts return to the UI thread through runOnUiThread.
                            lifecycleScope.launch(Dispatchers.IO) {
                                openGameFromListener(this@MainActivityNorvinia, game)
                            }
                        }
                    }else{
                        // The game opens only from the interstitial's completion callback. If that
                        // callback never runs, the game does not open.
                        AdsController.showInterstitial(activity, true) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                openGameFromListener(this@MainActivityNorvinia, game)
                            }
                        }
                    }
                }
                // Delete and favorite need no work in this listener. Unfavorite only shows an
                // interstitial with an empty completion callback.
                GameAction.DELETE -> {}
                GameAction.FAVORITE -> {}
                GameAction.UNFAVORITE -> {
                    AdsController.showInterstitial(activity, true) {}
                }
            }
        }
    }

    /**
     * Asks Play for update info asynchronously. Only when an update is available and the immediate
     * type is allowed does it start the full-screen flow, whose result arrives in
     * appUpdateLauncher. Failures of the info task have no listener.
     */
    fun checkAppUpdates() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                appUpdateManager.startUpdateFlowForResult(
                    info,
                    appUpdateLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }
    }

    /**
     * The jump flag is checked on every resume. After a 150 ms delay on a Timer thread,
     * JumpToMyGamesTask hands the work back to the UI thread. Each resume that finds the flag set
     * creates a new Timer.
     */
    override fun onResume() {
        super.onResume()
        if (AppListeners.jumpToMyGames) {
            Timer().schedule(JumpToMyGamesTask(), 150L)
        }
    }

    /**
     * Unregisters the same callbacks object that onCreate registered, before the superclass
     * teardown.
     */
    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(myCallbacks)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Page 2 is Home. Going back from any other page returns to Home.
        if (pagerState.currentPage != 2) {
            // setTab finds Home by its icon and animates the pager to index 2.
            setTab(Tab.Home)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Page 2 is drawn by a new HomeTabNative whose game clicks reach the global listener as OPEN
     * from this activity; every other page draws tabs[page].screen(). tabs must hold at least five
     * entries, the pager's page count, or tabs[page] goes out of range.
     */
    @Composable
    fun TabsContent(tabs: List<Tab>, pagerState: PagerState) {

        HorizontalPager(
            state = pagerState, modifier = Modifier.fillMaxSize()
        ) { page ->
            if (page == 2) {
                key(page) {
                    HomeTabNative().Show { game -> GameActionListener.onGameAction(game, this@MainActivityNorvinia, GameAction.OPEN) }
                }
            } else {
                key(page) {
                    tabs[page].screen()
                }
            }
            // Runs on every page composition with setPage false. It only syncs the active flags
            // and the keyboard with swipes and does not scroll the pager again.
            setTab(tabs[pagerState.currentPage], setPage = false)
        }
    }

    /**
     * The order sets the page indices: 0 Categories, 1 Games, 2 Home, 3 Favorites, 4 Search. The
     * pager and onBackPressed hard-code 2 for Home. Only Home's active flag is set here; the
     * others keep their current values.
     */
    private fun setupTabs() {
        tabs.clear()
        Tab.Home.active.value = true
        tabs.add(Tab.Categories)
        tabs.add(Tab.Games)
        tabs.add(Tab.Home)
        tabs.add(Tab.Favorites)
        tabs.add(Tab.Search)
    }

    /**
     * Must run off the main thread, since it calls the DAO directly and uses delay. It resolves
     * the file name, looks the row up by that name, inserts a missing row and looks again, and
     * stops with a toast if there is still no row. It then shows loading, records the played game,
     * waits and passes the row to gameInteractor.
     */
    suspend fun openGame(game: GameManager) {

        var gameFileName = game.gameFileName
        // An empty file name is replaced by the name fixGameNameFileEmpty returns. If that is
        // null, the method stops before touching the database.
        if (gameFileName.isEmpty()) {
            val fixedName = Utils.fixGameNameFileEmpty(this, game)
            if (fixedName == null) {
                this.runOnUiThread {
                    Toast.makeText(this, "Error to open game! try again.", Toast.LENGTH_LONG)
                        .show()
                }
                return
            } else {
                gameFileName = fixedName
            }
        }

        // Used only in the exception message if the third lookup fails.
        val valLog = Utils.getGamesLog(this, gameFileName)
        var rdGame = retrogradeDatabase.get().gameDao().selectByFilename(gameFileName)

        // Insert, then select again: the inserter's return value is not used, and the row is
        // always taken from a fresh select.
        if (rdGame == null) {
            DirectGameInserter.insertOrUpdateGame(
                retrogradeDatabase.get(), this, gameFileName, game.title
            )

            rdGame = retrogradeDatabase.get().gameDao().selectByFilename(gameFileName)
        }

        if (rdGame == null) {
            this.runOnUiThread {
                Toast.makeText(this, "Error to open game! try again.", Toast.LENGTH_LONG)
                    .show()
            }
            return
        }
        // hide at the end runs only if every step after this one completes.
        LoadingDialogController.show()

        // Static fields on AppLifecycleObserver, set before the game starts, so they hold this
        // game's id and the play-start flag during play.
        AppLifecycleObserver.gamePlayingNowId = game.id
        GameInstallManager.addPlayedGame(this, game)

        // A third lookup. If the row is gone by now, it throws with the game id and the log in the
        // message.
        val rdGame2 = retrogradeDatabase.get().gameDao().selectByFilename(gameFileName)
            ?: throw IllegalArgumentException("Game not found\ngame id: ${game.id}\n$valLog")

        // Waits the shared animation duration between showing the loading dialog and starting the
        // game.
        delay(animationDuration())
        AppLifecycleObserver.onPlayStart = true

        gameInteractor.onGamePlay(rdGame2)
        // Both values are written only after onGamePlay returns.
        AppSettings.wasInGameActivity = true
        AppSettings.timeWhenOpenGame = System.currentTimeMillis()

        LoadingDialogController.hide()
    }

    /** The main screen: toolbar, online counter, tabs over the pager, banner, side menu, dialogs. */
    @Composable
    fun MainScaffoldContent() {
        // The Column stacks the screen parts. The overlays after it in the Box draw above it, in
        // call order.
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                MainToolBar(this@MainActivityNorvinia)
                // Keyed on the online count, so a new UsersStatusHome is created whenever that
                // count changes instead of being reused.
                remember(AppSettings.newUsersOnline.intValue) { UsersStatusHome() }.View()
                Tabs { setTab(it) }
                // weight(1f) gives the pager whatever height the toolbar, counter, tabs and banner
                // leave.
                Box(Modifier.weight(1f)) { TabsContent(tabs, pagerState) }
                RemoverAdsBanner()
            }
            HomeMenu().Menu(this@MainActivityNorvinia)
            UpdateAppDialog().Show(this@MainActivityNorvinia)
            DeleteGame.ShowDialog(deleteDialogManager, this@MainActivityNorvinia)
            OpenGameDialog.ShowDialog(openGameDialogManager)
            SupportDialog(supportDialogManager)
            // The dialog callback receives the new visibility. It marks the notice acknowledged,
            // replays any parked OPEN through the listener, and clears gameToOpen.
            if (showSocialNetworkDialog.value) SocialNetworkDialog {
                showSocialNetworkDialog.value = it
                AppSettings.noticedSocialNetworksOk(this@MainActivityNorvinia)
                gameToOpen?.let { GameActionListener.onGameAction(it, this@MainActivityNorvinia, GameAction.OPEN) }
                gameToOpen = null
            }
            // Observes the flag that openGame toggles through LoadingDialogController.
            if (LoadingDialogController.showDialog.value) LoadingDialog()
            AppReviewDialog(this@MainActivityNorvinia)
        }
    }

    private fun adsSetupOnMain(activity: Activity) {
        AdsController.loadInterstitial(activity)
    }

    /**
     * Runs on the captured activity rather than the caller, so a game opened from another activity
     * still uses this instance's database and interactor.
     */
    private suspend fun openGameFromListener(activity: MainActivityNorvinia, game: GameManager) {
        activity.openGame(game)
    }

    /** Set by a screen that started a download: back on this screen, the My games tab shows. */
    inner class JumpToMyGamesTask : TimerTask() {
        /**
         * TimerTask.run executes on the Timer's thread. runOnUiThread moves the flag reset and the
         * tab switch onto the main thread, where setTab may launch a scroll in composableScope.
         */
        override fun run() = runOnUiThread {
            AppListeners.jumpToMyGames = false
            setTab(Tab.Games)
        }
    }

    /**
     * Replaces the whole shared category list only when the body is non-null. An unsuccessful
     * response has a null body and leaves the old list in place.
     */
    inner class CategoriesCallback : Callback<List<Category>> {
        override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
            response.body()?.let { globalCategories.clear(); globalCategories.addAll(it) }
        }

        override fun onFailure(call: Call<List<Category>>, t: Throwable) {
            Timber.e(t, "Error loading categories")
        }
    }

    /** Opens the details of the game a notification named, hiding the loading dialog. */
    class GameLookupCallback(private val activity: Activity) : Callback<Game> {
        /**
         * The open-game loading dialog is hidden on success and on failure alike. Details open
         * only for a non-null body.
         */
        override fun onResponse(call: Call<Game>, response: Response<Game>) {
            openGameDialogManager.setVisibility(false)
            response.body()?.let { openGameDetails(it, activity) }
        }

        override fun onFailure(call: Call<Game>, t: Throwable) {
            openGameDialogManager.setVisibility(false)
        }
    }

    /**
     * The request runs asynchronously. CategoriesCallback fills the list, and a failure is only
     * logged.
     */
    private fun getCategories() {
        ApiInterface.create().getCategories().enqueue(CategoriesCallback())
    }

    /**
     * On ApiException, the queued onLogin listeners are dropped without running. On success, a
     * stored user gets a photo check and a missing user triggers in-app login. In both success
     * cases, every queued listener runs once, right after those calls return, and the queue is
     * emptied.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Google sign-in started in signIn()
        if (requestCode == BillingConstants.RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            account = try {
                task.getResult(ApiException::class.java)
            } catch (e: ApiException) {
                Timber.e(e, "Google sign-in failed")
                onLogin.clear()
                return
            }

            account?.let {
                appUser = AppSettings.getUser(this)
                if (appUser == null) {
                    AppSettings.loginInAppByGoogle(this, it, AppUserSetter)
                } else {
                    AppSettings.checkUserPhoto(this, appUser!!, it)
                }
            }
            onLogin.forEach { listener -> listener() }
            onLogin.clear()
        }
    }

    /**
     * BusyActivity hook: this activity hands back itself.
     */
    override fun activity(): Activity {
        return this
    }

    override fun isBusy(): Boolean {
        return false
    }

    /**
     * setIntent keeps getIntent() pointing at the newest intent. Every new intent is handled here,
     * while onCreate handles one only on a fresh start.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleNotificationIntent(intent)
    }

    /**
     * A non-zero notification_id is recorded as a click. After 2500 ms on the main looper, an
     * open_post action with a non-zero id shows the open-game dialog and requests the game. The id
     * extra must be present and numeric here, or toInt or the !! throws on the main thread.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        intent?.extras?.let { extras ->
            val notificationId = extras.getInt("notification_id", 0)
            if (notificationId != 0) {
                MyFirebaseMessagingService.registerNotificationClick(notificationId)
            }

            // Example: action open_post, title T and id "42" show T in the dialog after 2.5 s and
            // queue getGame(42, language).
            Handler(Looper.getMainLooper()).postDelayed({
                if (extras.containsKey("action") && extras.getString("action") == "open_post") {
                    val title = extras.getString("title", "")
                    val gameId = extras.getString("id")?.toInt()!!

                    if (gameId != 0) {
                        OpenGameDialog.setGameName(title)
                        openGameDialogManager.setVisibility(true)

                        // The language code of the default locale, such as en.
                        val language = Locale.getDefault().language
                        val call = ApiInterface.create().getGame(gameId, language)

                        call.enqueue(GameLookupCallback(this))
                    }
                }
            }, 2500)
        }
    }

    /**
     * Static state shared with other screens and dialogs. It outlives any one instance, so values
     * set by an earlier instance, such as gameToOpen, isTv or account, remain for the next.
     */
    companion object {
        private var showSocialNetworkDialog = mutableStateOf(false)

        /**
         * Holds a game waiting behind the social-network notice; the dialog callback clears it
         * after replaying it.
         */
        var gameToOpen: GameManager? = null
        lateinit var composableScope: CoroutineScope
        lateinit var mainActivity: MainActivityNorvinia
        /**
         * Assigned inside setContent; the dialog managers below are assigned in initialize.
         */
        lateinit var pagerState: PagerState
        lateinit var openGameDialogManager: DialogManager
        lateinit var deleteDialogManager: DialogManager
        lateinit var supportDialogManager: DialogManager
        /**
         * A snapshot list, so composables that read it recompose when it changes. A tab's list
         * index is its pager page.
         */
        var tabs = mutableStateListOf<Tab>()
        /**
         * Filled by CategoriesCallback.
         */
        var globalCategories = mutableStateListOf<Category>()
        val homeTabs = HomeTabs()
        /**
         * Filled by signIn and emptied by onActivityResult after a sign-in result.
         */
        val onLogin = ArrayList<() -> Unit>()
        var mGoogleSignInClient: GoogleSignInClient? = null
        var account: GoogleSignInAccount? = null
        var appUser: User? = null

        var isTv = false

        /**
         * Matches tabs by icon, not by identity: every tab is deactivated and the one with the
         * same icon is reactivated. Search shows its keyboard and any other tab hides it; both
         * calls are skipped while inputService is null. Example: setTab(Tab.Home) while on page 0
         * animates the pager to index 2, unless a scroll is already running.
         */
        fun setTab(tab: Tab, setPage: Boolean = true) {
            tabs.indices.forEach {
                tabs[it].active.value = false
                if (tab.icon == tabs[it].icon) {
                    tabs[it].active.value = true
                    if (com.pelreno.lemuroid.R.drawable.search_icon == tabs[it].icon) {
                        homeTabs.searchTabController.inputService?.showSoftwareKeyboard()
                    } else {
                        homeTabs.searchTabController.inputService?.hideSoftwareKeyboard()
                    }
                    if (setPage && !pagerState.isScrollInProgress) {
                        composableScope.launch {
                            setTabAfterScroll(it)
                        }
                    }
                }
            }
        }

        /**
         * `mGoogleSignInClient` must be set before this call. The result goes to the passed
         * activity's `onActivityResult`, so it is handled below only when that activity is a
         * `MainActivityNorvinia`. Request code 11 must match the check there.
         */
        private suspend fun setTabAfterScroll(page: Int) {
            // animateScrollToPage suspends until the animation ends, so it needs the scope taken
            // from the composition.
            pagerState.animateScrollToPage(page)
        }

        fun signIn(activity: Activity, onLoginAdd: () -> Unit) {
            val signInIntent = mGoogleSignInClient!!.signInIntent
            // Several signIn calls before a result queue several listeners, and the next result
            // runs or drops all of them together.
            onLogin.add(onLoginAdd)
            activity.startActivityForResult(signInIntent, BillingConstants.RC_SIGN_IN)
        }
    }

    /**
     * The providers are per-activity and take this activity from the graph. gameInteractor reads
     * the TV class's flag at the moment the graph builds it, not this class's isTv.
     */
    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {
            @PerActivity
            @Provides
            @JvmStatic
            fun gameInteractor(
                activity: MainActivityNorvinia,
                retrogradeDb: Lazy<RetrogradeDatabase>,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher
            ): GameInteractor {
                return GameInteractor(
                    activity, retrogradeDb, MainActivityNorviniaTV.isTv, shortcutsGenerator, gameLauncher
                )
            }

            @PerActivity
            @Provides
            @JvmStatic
            fun settingsInteractor(
                activity: MainActivityNorvinia, directoriesManager: DirectoriesManager
            ): SettingsInteractor {
                return SettingsInteractor(activity, directoriesManager)
            }
        }
    }
}
