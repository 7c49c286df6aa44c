/*
 * Supplies the engine's shared objects to the application graph. Every provider here is
 * @Singleton, so each object is built at most once per component and reused by all consumers. The
 * Context, the SharedPreferences, DirectoriesManager and one Retrofit recur as the roots that
 * other objects are built from. Many consumers take Lazy wrappers, so preferences, the database
 * and some services are produced only when first asked for. Dagger matches bindings by return
 * type, so method names such as postGameHandler or coreManager need not match the types they
 * supply.
 */
package com.pelreno.lemuroid.app

import android.content.Context
import android.content.SharedPreferences
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.pelreno.lemuroid.app.shared.game.GameLauncher
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager
import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.pelreno.lemuroid.app.shared.rumble.RumbleManager
import com.pelreno.lemuroid.app.shared.settings.ControllerConfigsManager
import com.pelreno.lemuroid.app.tv.channel.ChannelHandler
import com.pelreno.lemuroid.app.tv.settings.BiosPreferences
import com.pelreno.lemuroid.app.tv.settings.CoresSelectionPreferences
import com.pelreno.lemuroid.ext.feature.savesync.SaveSyncManagerImpl
import com.pelreno.lemuroid.lib.bios.BiosManager
import com.pelreno.lemuroid.lib.core.CoreUpdater
import com.pelreno.lemuroid.lib.core.CoreVariablesManager
import com.pelreno.lemuroid.lib.core.CoresSelection
import com.pelreno.lemuroid.lib.game.GameLoader
import com.pelreno.lemuroid.lib.library.LemuroidLibrary
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.library.metadata.GameMetadataProvider
import com.pelreno.lemuroid.lib.preferences.SharedPreferencesHelper
import com.pelreno.lemuroid.lib.saves.SavesCoherencyEngine
import com.pelreno.lemuroid.lib.saves.SavesManager
import com.pelreno.lemuroid.lib.saves.StatesManager
import com.pelreno.lemuroid.lib.saves.StatesPreviewManager
import com.pelreno.lemuroid.lib.storage.DirectoriesManager
import com.pelreno.lemuroid.lib.storage.StorageProvider
import com.pelreno.lemuroid.lib.storage.StorageProviderRegistry
import com.pelreno.lemuroid.metadata.libretrodb.db.LibretroDBManager
import dagger.Lazy
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The engine's application-wide objects, one of each. */
@dagger.Module
abstract class LemuroidEngineModule {
    @dagger.Module
    companion object {
        /** The engine's remote calls; the placeholder host stands for the real one. */
        private const val BASE_URL = "https://api.backend.example/"

        @Provides @Singleton @JvmStatic
        fun okHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

        /**
         * Built once and shared by ShortcutsGenerator, CoreUpdater and ChannelHandler. Retrofit
         * rejects a base URL whose path lacks a trailing slash, so BASE_URL must keep its final
         * '/'.
         */
        @Provides @Singleton @JvmStatic
        fun retrofit(): Retrofit = Retrofit.Builder().baseUrl(BASE_URL).client(okHttpClient()).build()

        /**
         * Every consumer in this module takes these preferences through Lazy, so this method runs
         * on the first get(), not when the graph is built.
         */
        @Provides @Singleton @JvmStatic
        fun sharedPreferences(context: Context): SharedPreferences =
            SharedPreferencesHelper.getLegacySharedPreferences(context)

        /**
         * Takes context.applicationContext rather than the bound Context, so this long-lived
         * singleton holds only the application-wide context.
         */
        @Provides @Singleton @JvmStatic
        fun directoriesManager(context: Context) = DirectoriesManager(context.applicationContext)

        /**
         * Uses the same RetrogradeDatabase.getInstance accessor whose result
         * LemuroidApplication.onCreate stores in EngineConfig.
         */
        @Provides @Singleton @JvmStatic
        fun retrogradeDb(context: Context) = RetrogradeDatabase.getInstance(context)

        @Provides @Singleton @JvmStatic
        fun shortcutsGenerator(context: Context, retrofit: Retrofit) = ShortcutsGenerator(context, retrofit)

        @Provides @Singleton @JvmStatic
        fun coresSelection(sharedPreferences: Lazy<SharedPreferences>) = CoresSelection(sharedPreferences)

        /**
         * The database is taken lazily, so building the handler does not request it until the
         * handler calls get().
         */
        @Provides @Singleton @JvmStatic
        fun postGameHandler(retrogradeDatabase: Lazy<RetrogradeDatabase>) = GameLaunchTaskHandler(retrogradeDatabase)

        @Provides @Singleton @JvmStatic
        fun gameLauncher(coresSelection: CoresSelection, gameLaunchTaskHandler: GameLaunchTaskHandler) =
            GameLauncher(coresSelection, gameLaunchTaskHandler)

        @Provides @Singleton @JvmStatic
        fun saveSyncManagerImpl(context: Context, directoriesManager: DirectoriesManager) =
            SaveSyncManagerImpl(context, directoriesManager)

        @Provides @Singleton @JvmStatic
        fun biosManager(directoriesManager: DirectoriesManager) = BiosManager(directoriesManager)

        @Provides @Singleton @JvmStatic
        fun inputDeviceManager(context: Context, sharedPreferences: Lazy<SharedPreferences>) =
            InputDeviceManager(context, sharedPreferences)

        @Provides @Singleton @JvmStatic
        fun settingsManager(context: Context, sharedPreferences: Lazy<SharedPreferences>) =
            SettingsManager(context, sharedPreferences)

        @Provides @Singleton @JvmStatic
        fun statesManager(directoriesManager: DirectoriesManager) = StatesManager(directoriesManager)

        @Provides @Singleton @JvmStatic
        fun statesPreviewManager(directoriesManager: DirectoriesManager) = StatesPreviewManager(directoriesManager)

        @Provides @Singleton @JvmStatic
        fun savesManager(directoriesManager: DirectoriesManager) = SavesManager(directoriesManager)

        @Provides @Singleton @JvmStatic
        fun coreVariablesManager(sharedPreferences: Lazy<SharedPreferences>) = CoreVariablesManager(sharedPreferences)

        @Provides @Singleton @IntoSet @JvmStatic
        fun localSAFStorageProvider(context: Context) = StorageProvider("local_saf")

        @Provides @Singleton @IntoSet @JvmStatic
        fun localGameStorageProvider(context: Context, directoriesManager: DirectoriesManager) =
            StorageProvider("local_games")

        @Provides @Singleton @JvmStatic
        fun gameStorageProviderRegistry(context: Context, providers: Set<StorageProvider>) =
            StorageProviderRegistry(context, providers)

        @Provides @Singleton @JvmStatic
        fun libretroDBManager(context: Context) = LibretroDBManager(context)

        @Provides @Singleton @JvmStatic
        fun gameMetadataProvider(libretroDBManager: LibretroDBManager) = GameMetadataProvider(libretroDBManager)

        /**
         * Takes the database and BiosManager eagerly but the storage registry and metadata
         * provider lazily. Building the library therefore does not build the registry, its storage
         * providers or LibretroDBManager.
         */
        @Provides @Singleton @JvmStatic
        fun lemuroidLibrary(
            retrogradeDb: RetrogradeDatabase,
            storageProviderRegistry: Lazy<StorageProviderRegistry>,
            gameMetadataProvider: Lazy<GameMetadataProvider>,
            biosManager: BiosManager,
        ) = LemuroidLibrary(retrogradeDb, storageProviderRegistry, gameMetadataProvider, biosManager)

        /**
         * Receives the same SavesManager and StatesManager singletons that gameLoader also gets.
         */
        @Provides @Singleton @JvmStatic
        fun savesCoherencyEngine(savesManager: SavesManager, statesManager: StatesManager) =
            SavesCoherencyEngine(savesManager, statesManager)

        /**
         * All eight arguments come from singleton providers in this module, so GameLoader shares
         * its saves, states, BIOS and directory objects with every other consumer. Only the
         * database arrives lazily.
         */
        @Provides @Singleton @JvmStatic
        fun gameLoader(
            lemuroidLibrary: LemuroidLibrary,
            statesManager: StatesManager,
            savesManager: SavesManager,
            coreVariablesManager: CoreVariablesManager,
            retrogradeDatabase: Lazy<RetrogradeDatabase>,
            savesCoherencyEngine: SavesCoherencyEngine,
            directoriesManager: DirectoriesManager,
            biosManager: BiosManager,
        ) = GameLoader(
            lemuroidLibrary,
            statesManager,
            savesManager,
            coreVariablesManager,
            retrogradeDatabase,
            savesCoherencyEngine,
            directoriesManager,
            biosManager,
        )

        @Provides @Singleton @JvmStatic
        fun retroControllerManager(sharedPreferences: Lazy<SharedPreferences>) =
            ControllerConfigsManager(sharedPreferences)

        /**
         * Built from the SettingsManager and InputDeviceManager singletons, both of which read
         * preferences lazily.
         */
        @Provides @Singleton @JvmStatic
        fun rumbleManager(context: Context, settingsManager: SettingsManager, inputDeviceManager: InputDeviceManager) =
            RumbleManager(context, settingsManager, inputDeviceManager)

        /**
         * Shares DirectoriesManager and the single Retrofit instance with the other services in
         * this module.
         */
        @Provides @Singleton @JvmStatic
        fun coreManager(directoriesManager: DirectoriesManager, retrofit: Retrofit) =
            CoreUpdater(directoriesManager, retrofit)

        @Provides @Singleton @JvmStatic
        fun biosPreferences(biosManager: BiosManager) = BiosPreferences(biosManager)

        @Provides @Singleton @JvmStatic
        fun coreSelectionPreferences() = CoresSelectionPreferences()

        /**
         * Retrofit is taken eagerly, so building the handler also builds Retrofit, while the
         * database is deferred behind Lazy.
         */
        @Provides @Singleton @JvmStatic
        fun channelHandler(context: Context, retrogradeDatabase: Lazy<RetrogradeDatabase>, retrofit: Retrofit) =
            ChannelHandler(context, retrogradeDatabase, retrofit)
    }
}
