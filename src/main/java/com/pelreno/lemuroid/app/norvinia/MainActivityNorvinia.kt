/*
 * Runs the app's main screen: onCreate registers lifecycle callbacks, runs initialize to set up
 * ads, updates, push notifications, dialog managers, category loading and game-open listeners,
 * then builds a Compose Scaffold around a five-tab pager. Shared state lives in the companion
 * object (pager state, composition scope, dialog managers, tab list, login callbacks), so static
 * helpers such as setTab can drive the UI from elsewhere. setTab only works after setContent has
 * assigned pagerState and composableScope. Google sign-in runs as a round trip: signIn queues a
 * callback and starts the flow with request code 11, and onActivityResult resolves the account and
 * then runs the queued callbacks. The nested Dagger module supplies per-activity
 * SettingsInteractor and GameInteractor instances.
 */
package com.pelreno.lemuroid.app.norvinia

import Modder.Hub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.onesignal.OneSignal
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.dialogs.OpenGameDialog
import com.pelreno.lemuroid.app.norvinia.lib.RetrogradeComponentActivity
import com.pelreno.lemuroid.app.norvinia.models.Category
import com.pelreno.lemuroid.app.norvinia.models.GameManager
import com.pelreno.lemuroid.app.norvinia.models.GameOpenListener
import com.pelreno.lemuroid.app.norvinia.models.Tab
import com.pelreno.lemuroid.app.norvinia.models.User
import com.pelreno.lemuroid.app.norvinia.tabs.SearchTab
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.library.LibraryIndexScheduler
import com.pelreno.lemuroid.app.shared.main.BusyActivity
import com.pelreno.lemuroid.app.shared.savesync.SaveSyncWork
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor
import com.pelreno.lemuroid.common.animationDuration
import com.pelreno.lemuroid.ext.feature.review.ReviewManager
import com.pelreno.lemuroid.lib.injection.PerActivity
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import com.torrevan.gdownload.GDownload

import dagger.Provides

import java.util.Locale
import java.util.Timer

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reports itself as the BusyActivity's activity and is never busy.
 */
class MainActivityNorvinia : RetrogradeComponentActivity(), BusyActivity {
    private val reviewManager = ReviewManager()
    @Inject
    lateinit var retrogradeDatabase: RetrogradeDatabase

    @Inject
    lateinit var gameInteractor: GameInteractor
    @Inject
    lateinit var shortcutsGenerator: ShortcutsGenerator
    @Inject
    lateinit var gameLauncher: GameLauncher

    /**
     * Registered on the application, which outlives this activity, so onDestroy must unregister it
     * to avoid leaking this instance.
     */
    private val myCallbacks = AppLifecycleObserver()
    /**
     * Assigned in initialize from injected fields; reading it before initialize runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launchGame: LaunchGame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.registerActivityLifecycleCallbacks(myCallbacks)
        // Must run before setContent, because the content lambda reads deleteDialogManager and
        // openGameDialogManager, which are lateinit and only assigned here.
        initialize()
        Hub.Mod(this)

        setContent {
            // Starts on page 2, which is Tab.Home in the order built by setupTabs.
            pagerState = rememberPagerState(initialPage = 2) {
                onCreatePageCount()
            }
            val coroutineScope = rememberCoroutineScope()

            // Stored in the companion so setTab can launch pager scrolls from outside composition.
            composableScope = coroutineScope
            deleteDialogManager.visibilityRemember = remember { mutableStateOf(false) }
            // Seeded from the manager's current visibility so an open dialog stays open when this
            // state is first remembered; on recomposition remember returns the same state object.
            openGameDialogManager.visibilityRemember = remember { mutableStateOf(openGameDialogManager.visibility.value) }
            showSocialNetworkDialog = remember { mutableStateOf(showSocialNetworkDialog.value) }
            // Runs on every recomposition of this lambda; it clears and rebuilds the list each
            // time, so the tab order stays fixed.
            setupTabs()

            Scaffold {
                it.onCreateContent(this)
            }
        }
    }

    fun initialize() {
        GDownload.init(lifecycle)
        AppSettings.initDialogVariables(this)
        AppSettings.checkLogin(this)
        AdsController.setupAdsConfigs(this)
        checkAppUpdates()

        window.navigationBarColor = ContextCompat.getColor(this, R.color.background)
        // Push is set up only while the pref_try_open flag is false; once it is true, push is
        // disabled and OneSignal is not initialised here.
        if (!SharedPreferencesManager.getBoolean(this, getString(R.string.pref_try_open))) {
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
            OneSignal.initWithContext(this)
            OneSignal.setAppId("ONESIGNAL_APP_ID")
            // initializeTask runs once after 6000 ms on the Timer's own background thread, not the
            // main thread.
            Timer().schedule(initializeTask(), 6000)
            OneSignal.disablePush(false)
        } else {
            OneSignal.disablePush(true)
        }

        // Without extras, isTv keeps whatever value the companion already held, including a value
        // left by an earlier instance.
        intent.extras?.let {
            isTv = it.getBoolean("use_leanback", false)
        }

        openGameDialogManager = DialogManager(false, this)
        lifecycleScope.launch(Dispatchers.IO) {
            reviewManager.initialize(applicationContext)
        }
        SaveSyncWork.enqueueManualWork(this)
        AdsController.loadInterstitial(this)
        LibraryIndexScheduler.scheduleLibrarySync(this)
        launchGame = LaunchGame(retrogradeDatabase, gameInteractor)
        deleteDialogManager = DialogManager(true, this)
        supportDialogManager = DialogManager(true, this)
        // The static reference is overwritten on each creation, so it always points to the newest
        // instance.
        mainActivity = this
        Utils.setupStatusBarColor(this)

        getCategories()

        // Until the user has acknowledged the social-networks notice, the game is parked in
        // gameToOpen and the dialog is shown. socialNetworkTask is started on IO only when the
        // caller is a different activity class. Once acknowledged, an interstitial is shown and
        // interstitialCallback opens the game.
        GameOpenListener.setListener { game, activity ->
            if (!AppSettings.noticedSocialNetworksToPlay) {
                gameToOpen = game
                showSocialNetworkDialog.value = true
                if (activity.localClassName != this.localClassName) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        socialNetworkTask(this@MainActivityNorvinia, game)
                    }
                }
            } else {
                AdsController.showInterstitial(activity, true) {
                    interstitialCallback(this, game)
                }
            }
        }

        // The dialog is shown with the notification title at once, while the game details load
        // asynchronously in the device language (for example "en") and are handled by
        // gameCallback.
        OneSignal.setNotificationOpenedHandler { result ->
            val title = result.notification.title ?: ""
            // JSONObject.getInt throws if "id" is missing or not numeric, so notifications without
            // a game id are ignored here.
            val gameId = try {
                result.notification.additionalData.getInt("id")
            } catch (e: Exception) {
                return@setNotificationOpenedHandler
            }
            OpenGameDialog.gameName = title
            openGameDialogManager.setVisibility(true)
            val language = Locale.getDefault().language
            ApiInterface.create().getGame(gameId, language).enqueue(gameCallback(this))
        }
    }

    fun checkAppUpdates() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        // The update check is asynchronous, and nothing happens if the info task fails, because
        // only a success listener is attached.
        appUpdateInfo.addOnSuccessListener(appUpdateHandler(appUpdateManager, this))
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    val appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                Toast.makeText(this, "Update failed or canceled", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onResume() {
        super.onResume()
        // The flag is checked on every resume, and the jump is deferred 150 ms on a Timer thread.
        if (AppListeners.jumpToMyGames) {
            Timer().schedule(onResumeTask(), 150)
        }
    }

    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(myCallbacks)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Page 2 is Home. Going back from any other page returns to Home.
        if (pagerState.currentPage != 2)
            // setTab scrolls the pager back to Home and updates the tabs' active flags.
            setTab(Tab.Home)
        else
            super.onBackPressed()
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun TabsContent(tabs: List<Tab>, pagerState: PagerState) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            tabsPage(tabs, pagerState)
        }
    }

    /**
     * Insertion order defines page indices: 0 Categories, 1 Games, 2 Home, 3 Favorites, 4 Search.
     * initialPage and onBackPressed both rely on Home being index 2.
     */
    private fun setupTabs() {
        tabs.clear()
        tabs.add(Tab.Categories)
        tabs.add(Tab.Games)
        tabs.add(Tab.Home.apply { active.value = true })
        tabs.add(Tab.Favorites)
        tabs.add(Tab.Search)
    }

    /**
     * Suspends; the toasts are posted with runOnUiThread because the caller may be off the main
     * thread. An empty file name is rebuilt by Utils.fixGameNameFileEmpty, and a null result
     * aborts with a toast.
     */
    suspend fun openGame(game: GameManager) {
        var gameFileName = game.gameFileName
        if (gameFileName.isEmpty()) {
            gameFileName = Utils.fixGameNameFileEmpty(this, game) ?: run {
                runOnUiThread {
                    Toast.makeText(this, "Error to open game! try again.", Toast.LENGTH_LONG).show()
                }
                return
            }
        }

        val log = Utils.getGamesLog(this, gameFileName)
        val dbGame = retrogradeDatabase.gameDao().selectByFilename(gameFileName)
        if (dbGame == null) {
            runOnUiThread {
                Toast.makeText(this, "Error to open game! try again in 5 seconds.", Toast.LENGTH_LONG).show()
            }
            // The game is not yet in the library database, so a library sync is scheduled and a
            // later attempt may find it.
            LibraryIndexScheduler.scheduleLibrarySync(applicationContext)
        } else {
            // Marks the game as playing and records it as played before the launch delay, so these
            // are set even while the delay is pending.
            AppLifecycleObserver.gamePlayingNowId = game.id
            GameInstallManager.addPlayedGame(this, game)
            val gameToPlay = retrogradeDatabase.gameDao().selectByFilename(gameFileName)
                ?: throw IllegalArgumentException("Game not found\ngame id: ${game.id}\n$log")
            val animationDuration = animationDuration(this)
            // Suspends rather than blocks, letting UI animations finish before the game starts.
            delay(animationDuration)
            AppLifecycleObserver.onPlayStart = true
            gameInteractor.onGamePlay(gameToPlay)
        }
    }

    private fun getCategories() {
        val api = ApiInterface.create()
        // Asynchronous; the response is handled entirely by categoriesCallback.
        api.getCategories().enqueue(categoriesCallback())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 is the request code used by signIn for the Google sign-in flow
        if (requestCode == 11) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            // A failed or cancelled sign-in yields a null account, which skips login, but the
            // queued callbacks still run below.
            account = try {
                task.getResult(ApiException::class.java)
            } catch (e: ApiException) {
                null
            }

            account?.let {
                // With no stored user, a new login is made from the Google account; otherwise the
                // stored user's photo is checked against the account.
                appUser = AppSettings.getUser(this)
                if (appUser == null) {
                    AppSettings.loginInAppByGoogle(this, it) {
                        loggedUser = it
                    }
                } else {
                    AppSettings.checkUserPhoto(this, appUser!!, it)
                }
            }
            // Copying and clearing before invoking means a callback that calls signIn again adds
            // to a fresh list, which is not run in this pass and does not disturb the iteration.
            val callbacks = onLogin.toList()
            onLogin.clear()
            callbacks.forEach { it.invoke() }
        }
    }

    override fun activity(): Activity = this

    override fun isBusy(): Boolean = false

    /**
     * Process-wide state that survives activity recreation; each lateinit here throws if it is
     * read before onCreate or setContent has assigned it.
     */
    companion object {
        lateinit var pagerState: PagerState
        lateinit var composableScope: CoroutineScope
        lateinit var mainActivity: MainActivityNorvinia
        lateinit var deleteDialogManager: DialogManager
        lateinit var supportDialogManager: DialogManager
        lateinit var openGameDialogManager: DialogManager
        /**
         * signIn dereferences this with !!, so it throws NullPointerException if the client has
         * not been set before sign-in.
         */
        var mGoogleSignInClient: GoogleSignInClient? = null
        var account: GoogleSignInAccount? = null
        var appUser: User? = null
        var gameToOpen: GameManager? = null
        var isTv = false
        /**
         * Private; replaced in setContent by a remembered state seeded from the current value.
         */
        private var showSocialNetworkDialog = mutableStateOf(false)
        var tabs: SnapshotStateList<Tab> = mutableStateListOf()
        var globalCategories: SnapshotStateList<Category> = mutableStateListOf()
        val onLogin: ArrayList<() -> Unit> = ArrayList()

        /**
         * Matches tabs by icon and clears every other active flag. Example: setTab(Tab.Search)
         * activates index 4, shows the keyboard and scrolls to page 4. The scroll is skipped when
         * setPage is false or a swipe is already in progress.
         */
        fun setTab(tab: Tab, setPage: Boolean = true) {
            for (i in tabs.indices) {
                tabs[i].active.value = false
                if (tab.icon == tabs[i].icon) {
                    tabs[i].active.value = true
                    // The when subject is the search icon, so the first branch is taken only when
                    // the matched tab's icon equals it; every other tab hides the keyboard.
                    when (R.drawable.search_icon) {
                        tabs[i].icon -> {
                            SearchTab.focusRequester
                            SearchTab.inputService?.showSoftwareKeyboard()
                        }
                        else -> SearchTab.inputService?.hideSoftwareKeyboard()
                    }
                    if (setPage && !pagerState.isScrollInProgress)
                        composableScope.launch { setTabPage(i) }
                }
            }
        }

        /**
         * Queues the callback before starting the flow; onActivityResult runs it after request
         * code 11 returns, whether or not sign-in succeeded.
         */
        fun signIn(activity: Activity, onLoginAdd: () -> Unit) {
            val signInIntent = mGoogleSignInClient!!.signInIntent
            onLogin.add(onLoginAdd)
            activity.startActivityForResult(signInIntent, 11)
        }
    }

    /**
     * Both providers are scoped per activity, so one SettingsInteractor and one GameInteractor are
     * shared within each activity component.
     */
    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @PerActivity
            @Provides
            @JvmStatic
            fun settingsInteractor(
                activity: MainActivityNorvinia,
                directoriesManager: DirectoriesManager,
            ) = SettingsInteractor(activity, directoriesManager)

            @PerActivity
            @Provides
            @JvmStatic
            fun gameInteractor(
                activity: MainActivityNorvinia,
                retrogradeDb: RetrogradeDatabase,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher,
            ) = GameInteractor(activity, retrogradeDb, MainActivityNorviniaTV.isTv, shortcutsGenerator, gameLauncher)
        }
    }
}
