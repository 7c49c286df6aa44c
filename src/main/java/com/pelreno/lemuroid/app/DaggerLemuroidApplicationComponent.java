/*
 * Builds and holds the application-wide object graph with Dagger. initialize wires one memoised
 * provider per shared service, starting from the LemuroidApplication passed to the builder.
 * Activities, fragments and WorkManager workers are injected through DispatchingAndroidInjector
 * instances whose class-keyed maps point at per-type subcomponent builders. Each lookup gets a
 * fresh builder, seeds it with the instance, builds a subcomponent and copies root singletons or
 * subcomponent-scoped objects into the instance's fields. The subcomponents for MainTVActivity and
 * TVSettingsActivity add their own fragment entries, so their fragments can receive objects scoped
 * to that activity. Callers must run builder().seedInstance(app).build() and then inject(app);
 * services are created only when first requested.
 */
package com.pelreno.lemuroid.app;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;

import app.norvinia.MainActivityNorvinia;
import app.norvinia.MainActivityNorvinia_MembersInjector;
import app.norvinia.MainActivityNorvinia_Module_GameInteractorFactory;
import app.norvinia.SettingsActivity;
import app.norvinia.SettingsActivity_MembersInjector;
import app.norvinia.SettingsActivity_Module_SettingsInteractorFactory;
import app.norvinia.tv.TvMainActivity;
import app.norvinia.tv.TvMainActivity_MembersInjector;
import app.norvinia.tv.TvMainActivity_Module_GameInteractorFactory;

import com.google.common.collect.ImmutableMap;
import com.pelreno.lemuroid.app.mobile.feature.game.GameActivity;
import com.pelreno.lemuroid.app.mobile.feature.game.GameActivity_MembersInjector;
import com.pelreno.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity;
import com.pelreno.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity_MembersInjector;
import com.pelreno.lemuroid.app.mobile.feature.input.GamePadBindingActivity;
import com.pelreno.lemuroid.app.mobile.feature.input.GamePadBindingActivity_MembersInjector;
import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.app.shared.game.BaseGameActivity_MembersInjector;
import com.pelreno.lemuroid.app.shared.game.ExternalGameLauncherActivity;
import com.pelreno.lemuroid.app.shared.game.ExternalGameLauncherActivity_MembersInjector;
import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.app.shared.library.CoreUpdateWork;
import com.pelreno.lemuroid.app.shared.library.CoreUpdateWork_MembersInjector;
import com.pelreno.lemuroid.app.shared.library.LibraryIndexWork;
import com.pelreno.lemuroid.app.shared.library.LibraryIndexWork_MembersInjector;
import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.pelreno.lemuroid.app.shared.rumble.RumbleManager;
import com.pelreno.lemuroid.app.shared.savesync.SaveSyncWork;
import com.pelreno.lemuroid.app.shared.savesync.SaveSyncWork_MembersInjector;
import com.pelreno.lemuroid.app.shared.settings.ControllerConfigsManager;
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher;
import com.pelreno.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher_MembersInjector;
import com.pelreno.lemuroid.app.shared.storage.cache.CacheCleanerWork;
import com.pelreno.lemuroid.app.shared.storage.cache.CacheCleanerWork_MembersInjector;
import com.pelreno.lemuroid.app.tv.LemuroidTVApplicationModule_TvFolderPickerActivity;
import com.pelreno.lemuroid.app.tv.LemuroidTVApplicationModule_TvFolderPickerLauncher;
import com.pelreno.lemuroid.app.tv.LemuroidTVApplicationModule_TvGameActivity;
import com.pelreno.lemuroid.app.tv.LemuroidTVApplicationModule_TvGameMenuActivity;
import com.pelreno.lemuroid.app.tv.LemuroidTVApplicationModule_TvGamePadBindingActivity;
import com.pelreno.lemuroid.app.tv.LemuroidTVApplicationModule_TvMainActivity;
import com.pelreno.lemuroid.app.tv.LemuroidTVApplicationModule_TvSettingsActivity;
import com.pelreno.lemuroid.app.tv.channel.ChannelHandler;
import com.pelreno.lemuroid.app.tv.channel.ChannelUpdateWork;
import com.pelreno.lemuroid.app.tv.channel.ChannelUpdateWork_MembersInjector;
import com.pelreno.lemuroid.app.tv.favorites.TVFavoritesFragment;
import com.pelreno.lemuroid.app.tv.favorites.TVFavoritesFragment_MembersInjector;
import com.pelreno.lemuroid.app.tv.folderpicker.TVFolderPickerActivity;
import com.pelreno.lemuroid.app.tv.folderpicker.TVFolderPickerLauncher;
import com.pelreno.lemuroid.app.tv.game.TVGameActivity;
import com.pelreno.lemuroid.app.tv.gamemenu.TVGameMenuActivity;
import com.pelreno.lemuroid.app.tv.gamemenu.TVGameMenuActivity_MembersInjector;
import com.pelreno.lemuroid.app.tv.games.TVGamesFragment;
import com.pelreno.lemuroid.app.tv.games.TVGamesFragment_MembersInjector;
import com.pelreno.lemuroid.app.tv.home.TVHomeFragment;
import com.pelreno.lemuroid.app.tv.home.TVHomeFragment_MembersInjector;
import com.pelreno.lemuroid.app.tv.input.TVGamePadBindingActivity;
import com.pelreno.lemuroid.app.tv.input.TVGamePadBindingActivity_MembersInjector;
import com.pelreno.lemuroid.app.tv.main.MainTVActivity;
import com.pelreno.lemuroid.app.tv.main.MainTVActivity_MembersInjector;
import com.pelreno.lemuroid.app.tv.main.MainTVActivity_Module_GameInteractorFactory;
import com.pelreno.lemuroid.app.tv.main.MainTVActivity_Module_TvFavoritesFragment;
import com.pelreno.lemuroid.app.tv.main.MainTVActivity_Module_TvGamesFragment;
import com.pelreno.lemuroid.app.tv.main.MainTVActivity_Module_TvHomeFragment;
import com.pelreno.lemuroid.app.tv.main.MainTVActivity_Module_TvSearchFragment;
import com.pelreno.lemuroid.app.tv.search.TVSearchFragment;
import com.pelreno.lemuroid.app.tv.search.TVSearchFragment_MembersInjector;
import com.pelreno.lemuroid.app.tv.settings.BiosPreferences;
import com.pelreno.lemuroid.app.tv.settings.CoresSelectionPreferences;
import com.pelreno.lemuroid.app.tv.settings.GamePadPreferencesHelper;
import com.pelreno.lemuroid.app.tv.settings.TVSettingsActivity;
import com.pelreno.lemuroid.app.tv.settings.TVSettingsActivity_Module_GamePadPreferencesHelperFactory;
import com.pelreno.lemuroid.app.tv.settings.TVSettingsActivity_Module_SettingsInteractorFactory;
import com.pelreno.lemuroid.app.tv.settings.TVSettingsActivity_Module_TvSettingsFragment;
import com.pelreno.lemuroid.app.tv.settings.TVSettingsFragment;
import com.pelreno.lemuroid.app.tv.settings.TVSettingsFragment_MembersInjector;
import com.pelreno.lemuroid.ext.feature.savesync.SaveSyncManagerImpl;
import com.pelreno.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.pelreno.lemuroid.lib.android.RetrogradeAppCompatActivity_MembersInjector;
import com.pelreno.lemuroid.lib.android.RetrogradeComponentActivity_MembersInjector;
import com.pelreno.lemuroid.lib.bios.BiosManager;
import com.pelreno.lemuroid.lib.core.CoreUpdater;
import com.pelreno.lemuroid.lib.core.CoreVariablesManager;
import com.pelreno.lemuroid.lib.core.CoresSelection;
import com.pelreno.lemuroid.lib.game.GameLoader;
import com.pelreno.lemuroid.lib.library.LemuroidLibrary;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;
import com.pelreno.lemuroid.lib.library.metadata.GameMetadataProvider;
import com.pelreno.lemuroid.lib.saves.SavesCoherencyEngine;
import com.pelreno.lemuroid.lib.saves.SavesManager;
import com.pelreno.lemuroid.lib.saves.StatesManager;
import com.pelreno.lemuroid.lib.saves.StatesPreviewManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;
import com.pelreno.lemuroid.lib.storage.StorageProvider;
import com.pelreno.lemuroid.lib.storage.StorageProviderRegistry;
import com.pelreno.lemuroid.metadata.libretrodb.db.LibretroDBManager;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root graph. Every provider field is assigned once in initialize and never reassigned. The nested
 * subcomponent classes read these fields through DaggerLemuroidApplicationComponent.this, so all
 * subcomponents share the same root singletons instead of building their own copies.
 */
public final class DaggerLemuroidApplicationComponent implements LemuroidApplicationComponent {
  /**
   * Wraps the LemuroidApplication given to the builder and always returns that same object.
   * Factories that take the application receive this provider through a raw cast, because its
   * generic type differs from the one their create methods declare.
   */
  private Provider<LemuroidApplication> seedInstanceProvider;

  /**
   * Memoised once per component. Cores selection, input devices, settings, core variables,
   * controller configs and GameActivity's Lazy preferences therefore all share one
   * SharedPreferences object.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * One DirectoriesManager shared by the BIOS, saves, states, previews, local game storage,
   * SaveSync manager, core updater, SAF picker and both settings interactors; it is built on first
   * request.
   */
  private Provider<DirectoriesManager> directoriesManagerProvider;

  /**
   * Its factory takes no inputs. The Retrofit instance is shared by the shortcuts generator, the
   * core updater and the channel handler.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Built from the application and Retrofit. Its only readers are the three GameInteractor
   * factories in the activity subcomponents.
   */
  private Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  /**
   * Read by the game launcher, SettingsActivity, ExternalGameLauncherActivity and CoreUpdateWork.
   * All of them get the same memoised instance.
   */
  private Provider<CoresSelection> coresSelectionProvider;

  /**
   * Database singleton. Fragments and CoreUpdateWork take it eagerly with get(). The main and
   * external launcher activities get a Lazy wrapper instead, so the database is not created until
   * the activity first asks for it.
   */
  private Provider<RetrogradeDatabase> retrogradeDbProvider;

  /**
   * Typed GameLaunchTaskHandler and built from the database alone. GameLauncher depends on it, and
   * ExternalGameLauncherActivity and MainTVActivity also receive it directly.
   */
  private Provider<GameLaunchTaskHandler> postGameHandlerProvider;

  /**
   * Depends on cores selection and the launch task handler. It is passed to
   * ExternalGameLauncherActivity and to each GameInteractor factory.
   */
  private Provider<GameLauncher> gameLauncherProvider;

  /**
   * One concrete SaveSyncManagerImpl per component. SettingsActivity, TVHomeFragment,
   * TVSettingsFragment and SaveSyncWork all receive this same object.
   */
  private Provider<SaveSyncManagerImpl> saveSyncManagerImplProvider;

  /**
   * Built from the DirectoriesManager. It is used by the library, the game loader and the BIOS
   * preferences, and SettingsActivity receives it directly.
   */
  private Provider<BiosManager> biosManagerProvider;

  /**
   * Shared by every game, menu, binding and settings screen and by RumbleManager and
   * GamePadPreferencesHelper. It is built from the application and shared preferences.
   */
  private Provider<InputDeviceManager> inputDeviceManagerProvider;

  private Provider<SettingsManager> settingsManagerProvider;

  /**
   * States, previews and saves managers each depend only on the DirectoriesManager. The game
   * activities, menus and coherency engine reuse the same three objects.
   */
  private Provider<StatesManager> statesManagerProvider;

  private Provider<StatesPreviewManager> statesPreviewManagerProvider;

  private Provider<SavesManager> savesManagerProvider;

  /**
   * Built from shared preferences. It is injected into both game activities and also feeds the
   * GameLoader.
   */
  private Provider<CoreVariablesManager> coreVariablesManagerProvider;

  /**
   * Both storage providers are StorageProvider singletons kept in separate fields. Nothing injects
   * them directly; they are reachable only through setOfStorageProvider.
   */
  private Provider<StorageProvider> localSAFStorageProvider;

  private Provider<StorageProvider> localGameStorageProvider;

  /**
   * Not memoised. SetFactory builds a new Set on every get(), but its elements come from the two
   * DoubleCheck providers, so each set holds the same two objects.
   */
  private Provider<Set<StorageProvider>> setOfStorageProvider;

  /**
   * Registry built from the application and the storage provider set. The library is its only
   * consumer in this component.
   */
  private Provider<StorageProviderRegistry> gameStorageProviderRegistryProvider;

  /**
   * Its only consumer is the metadata provider built just after it.
   */
  private Provider<LibretroDBManager> libretroDBManagerProvider;

  private Provider<GameMetadataProvider> gameMetadataProvider;

  /**
   * Depends on the database, the storage registry, the metadata provider and the BIOS manager.
   * GameLoader and LibraryIndexWork receive this instance.
   */
  private Provider<LemuroidLibrary> lemuroidLibraryProvider;

  private Provider<SavesCoherencyEngine> savesCoherencyEngineProvider;

  /**
   * Has the widest dependency list in the component, eight providers. GameActivity and
   * TVGameActivity receive the same instance.
   */
  private Provider<GameLoader> gameLoaderProvider;

  /**
   * ControllerConfigsManager built from shared preferences alone. Both game activities receive it.
   */
  private Provider<ControllerConfigsManager> retroControllerManagerProvider;

  /**
   * Built from the application, the settings manager and the input device manager. Those two
   * providers must therefore be assigned earlier in initialize than this one.
   */
  private Provider<RumbleManager> rumbleManagerProvider;

  /**
   * Typed CoreUpdater and built from the DirectoriesManager and Retrofit. CoreUpdateWork is its
   * only consumer.
   */
  private Provider<CoreUpdater> coreManagerProvider;

  /**
   * BIOS preferences and core selection preferences are read only by TVSettingsFragment.
   */
  private Provider<BiosPreferences> biosPreferencesProvider;

  private Provider<CoresSelectionPreferences> coreSelectionPreferencesProvider;

  /**
   * Built from the application, the database and Retrofit. It is read only by ChannelUpdateWork.
   */
  private Provider<ChannelHandler> channelHandlerProvider;

  /**
   * Each builder provider below returns a new builder on every get(). Every activity, fragment or
   * worker injection therefore gets its own subcomponent, with its own copy of any object scoped
   * to that subcomponent.
   */
  private Provider<LemuroidApplicationModule_MainActivityNorvinia.MainActivityNorviniaSubcomponent.Builder> mainActivityNorviniaSubcomponentBuilderProvider;

  private Provider<LemuroidApplicationModule_SettingsActivity.SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;

  private Provider<LemuroidApplicationModule_TvMainActivity.TvMainActivitySubcomponent.Builder> tvMainActivitySubcomponentBuilderProvider;

  private Provider<LemuroidEngineModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Builder> externalGameLauncherActivitySubcomponentBuilderProvider;

  private Provider<LemuroidEngineModule_GameActivity.GameActivitySubcomponent.Builder> gameActivitySubcomponentBuilderProvider;

  private Provider<LemuroidEngineModule_GameMenuActivity.GameMenuActivitySubcomponent.Builder> gameMenuActivitySubcomponentBuilderProvider;

  private Provider<LemuroidEngineModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Builder> storageFrameworkPickerLauncherSubcomponentBuilderProvider;

  private Provider<LemuroidEngineModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Builder> gamePadBindingActivitySubcomponentBuilderProvider;

  private Provider<LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.Builder> mainTVActivitySubcomponentBuilderProvider;

  private Provider<LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.Builder> tVGameActivitySubcomponentBuilderProvider;

  private Provider<LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.Builder> tVGameMenuActivitySubcomponentBuilderProvider;

  private Provider<LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent.Builder> tVFolderPickerLauncherSubcomponentBuilderProvider;

  private Provider<LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.Builder> tVFolderPickerActivitySubcomponentBuilderProvider;

  private Provider<LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.Builder> tVGamePadBindingActivitySubcomponentBuilderProvider;

  private Provider<LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.Builder> tVSettingsActivitySubcomponentBuilderProvider;

  /**
   * Worker builder providers. These five are keyed by worker class in
   * getMapOfClassOfAndProviderOfFactoryOf2, not in the fifteen-entry activity map.
   */
  private Provider<LibraryIndexWork.Subcomponent.Builder> libraryIndexWorkSubcomponentBuilderProvider;

  private Provider<SaveSyncWork.Subcomponent.Builder> saveSyncWorkSubcomponentBuilderProvider;

  private Provider<ChannelUpdateWork.Subcomponent.Builder> channelUpdateWorkSubcomponentBuilderProvider;

  private Provider<CoreUpdateWork.Subcomponent.Builder> coreUpdateWorkSubcomponentBuilderProvider;

  private Provider<CacheCleanerWork.Subcomponent.Builder> cacheCleanerWorkSubcomponentBuilderProvider;

  /**
   * Private, so a graph can be made only through Builder.build, which has already checked that an
   * application was seeded.
   */
  private DaggerLemuroidApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Assigns the fields in dependency order. Each factory captures the Provider object it is handed
   * at that moment, so a field must be assigned before any factory that takes it. For example,
   * assigning sharedPreferencesProvider after coresSelectionProvider would hand that factory a
   * null provider. The builder providers come first because they depend on nothing.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous class captures no service provider when it is created; it only builds a
    // builder inside get(). That is why it can safely be assigned before every other field.
    this.mainActivityNorviniaSubcomponentBuilderProvider = new Provider<LemuroidApplicationModule_MainActivityNorvinia.MainActivityNorviniaSubcomponent.Builder>() {
      @Override
      public LemuroidApplicationModule_MainActivityNorvinia.MainActivityNorviniaSubcomponent.Builder get() {
        return new MainActivityNorviniaSubcomponentBuilder();
      }
    };
    this.settingsActivitySubcomponentBuilderProvider = new Provider<LemuroidApplicationModule_SettingsActivity.SettingsActivitySubcomponent.Builder>() {
      @Override
      public LemuroidApplicationModule_SettingsActivity.SettingsActivitySubcomponent.Builder get() {
        return new SettingsActivitySubcomponentBuilder();
      }
    };
    this.tvMainActivitySubcomponentBuilderProvider = new Provider<LemuroidApplicationModule_TvMainActivity.TvMainActivitySubcomponent.Builder>() {
      @Override
      public LemuroidApplicationModule_TvMainActivity.TvMainActivitySubcomponent.Builder get() {
        return new TvMainActivitySubcomponentBuilder();
      }
    };
    this.externalGameLauncherActivitySubcomponentBuilderProvider = new Provider<LemuroidEngineModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Builder>() {
      @Override
      public LemuroidEngineModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Builder get() {
        return new ExternalGameLauncherActivitySubcomponentBuilder();
      }
    };
    this.gameActivitySubcomponentBuilderProvider = new Provider<LemuroidEngineModule_GameActivity.GameActivitySubcomponent.Builder>() {
      @Override
      public LemuroidEngineModule_GameActivity.GameActivitySubcomponent.Builder get() {
        return new GameActivitySubcomponentBuilder();
      }
    };
    this.gameMenuActivitySubcomponentBuilderProvider = new Provider<LemuroidEngineModule_GameMenuActivity.GameMenuActivitySubcomponent.Builder>() {
      @Override
      public LemuroidEngineModule_GameMenuActivity.GameMenuActivitySubcomponent.Builder get() {
        return new GameMenuActivitySubcomponentBuilder();
      }
    };
    this.storageFrameworkPickerLauncherSubcomponentBuilderProvider = new Provider<LemuroidEngineModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Builder>() {
      @Override
      public LemuroidEngineModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Builder get() {
        return new StorageFrameworkPickerLauncherSubcomponentBuilder();
      }
    };
    this.gamePadBindingActivitySubcomponentBuilderProvider = new Provider<LemuroidEngineModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Builder>() {
      @Override
      public LemuroidEngineModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Builder get() {
        return new GamePadBindingActivitySubcomponentBuilder();
      }
    };
    this.mainTVActivitySubcomponentBuilderProvider = new Provider<LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.Builder>() {
      @Override
      public LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.Builder get() {
        return new MainTVActivitySubcomponentBuilder();
      }
    };
    this.tVGameActivitySubcomponentBuilderProvider = new Provider<LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.Builder>() {
      @Override
      public LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.Builder get() {
        return new TVGameActivitySubcomponentBuilder();
      }
    };
    this.tVGameMenuActivitySubcomponentBuilderProvider = new Provider<LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.Builder>() {
      @Override
      public LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.Builder get() {
        return new TVGameMenuActivitySubcomponentBuilder();
      }
    };
    this.tVFolderPickerLauncherSubcomponentBuilderProvider = new Provider<LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent.Builder>() {
      @Override
      public LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent.Builder get() {
        return new TVFolderPickerLauncherSubcomponentBuilder();
      }
    };
    this.tVFolderPickerActivitySubcomponentBuilderProvider = new Provider<LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.Builder>() {
      @Override
      public LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.Builder get() {
        return new TVFolderPickerActivitySubcomponentBuilder();
      }
    };
    this.tVGamePadBindingActivitySubcomponentBuilderProvider = new Provider<LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.Builder>() {
      @Override
      public LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.Builder get() {
        return new TVGamePadBindingActivitySubcomponentBuilder();
      }
    };
    this.tVSettingsActivitySubcomponentBuilderProvider = new Provider<LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.Builder>() {
      @Override
      public LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.Builder get() {
        return new TVSettingsActivitySubcomponentBuilder();
      }
    };
    this.libraryIndexWorkSubcomponentBuilderProvider = new Provider<LibraryIndexWork.Subcomponent.Builder>() {
      @Override
      public LibraryIndexWork.Subcomponent.Builder get() {
        return new LibraryIndexWorkSubcomponentBuilder();
      }
    };
    this.saveSyncWorkSubcomponentBuilderProvider = new Provider<SaveSyncWork.Subcomponent.Builder>() {
      @Override
      public SaveSyncWork.Subcomponent.Builder get() {
        return new SaveSyncWorkSubcomponentBuilder();
      }
    };
    this.channelUpdateWorkSubcomponentBuilderProvider = new Provider<ChannelUpdateWork.Subcomponent.Builder>() {
      @Override
      public ChannelUpdateWork.Subcomponent.Builder get() {
        return new ChannelUpdateWorkSubcomponentBuilder();
      }
    };
    this.coreUpdateWorkSubcomponentBuilderProvider = new Provider<CoreUpdateWork.Subcomponent.Builder>() {
      @Override
      public CoreUpdateWork.Subcomponent.Builder get() {
        return new CoreUpdateWorkSubcomponentBuilder();
      }
    };
    this.cacheCleanerWorkSubcomponentBuilderProvider = new Provider<CacheCleanerWork.Subcomponent.Builder>() {
      @Override
      public CacheCleanerWork.Subcomponent.Builder get() {
        return new CacheCleanerWorkSubcomponentBuilder();
      }
    };
    // InstanceFactory exposes the already-built application as a Provider. Unlike the DoubleCheck
    // providers below, it has no factory to run and just returns the stored object.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // DoubleCheck.provider memoises with double-checked locking. The wrapped factory runs at most
    // once per component, even when several threads call get() together, and every later call
    // returns the cached object.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_SharedPreferencesFactory.create(
                (Provider) DaggerLemuroidApplicationComponent.this.seedInstanceProvider));
    this.directoriesManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_DirectoriesManagerFactory.create(
                (Provider) DaggerLemuroidApplicationComponent.this.seedInstanceProvider));
    // Takes no arguments, so it can sit anywhere after the builder providers. It must still come
    // before the shortcuts generator, core updater and channel handler, which capture it.
    this.retrofitProvider = DoubleCheck.provider(LemuroidEngineModule_RetrofitFactory.create());
    // The raw cast on the application provider bypasses the generic type check. This is why
    // initialize suppresses unchecked warnings. The same pattern repeats for every factory below
    // that takes the application.
    this.shortcutsGeneratorProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_ShortcutsGeneratorFactory.create(
                (Provider) DaggerLemuroidApplicationComponent.this.seedInstanceProvider, retrofitProvider));
    // Must follow sharedPreferencesProvider, whose provider object it captures.
    this.coresSelectionProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_CoresSelectionFactory.create(sharedPreferencesProvider));
    // The database needs only the application. It must be assigned before the launch task handler,
    // the library, the game loader and the channel handler, which all capture it.
    this.retrogradeDbProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_RetrogradeDbFactory.create(
                (Provider) DaggerLemuroidApplicationComponent.this.seedInstanceProvider));
    // Captures retrogradeDbProvider, which is assigned just above it.
    this.postGameHandlerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_PostGameHandlerFactory.create(retrogradeDbProvider));
    // Captures both the cores selection and the launch task handler, so both assignments must
    // precede this one.
    this.gameLauncherProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_GameLauncherFactory.create(
                coresSelectionProvider, postGameHandlerProvider));
    // Built from the application and the DirectoriesManager. It is assigned here so the settings
    // screens and SaveSyncWork can read it.
    this.saveSyncManagerImplProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_SaveSyncManagerImplFactory.create(
                (Provider) DaggerLemuroidApplicationComponent.this.seedInstanceProvider,
                directoriesManagerProvider));
    // BIOS manager built from the DirectoriesManager. The library, the game loader and the BIOS
    // preferences capture it later in this method.
    this.biosManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_BiosManagerFactory.create(directoriesManagerProvider));
    // Input device manager built from the application and shared preferences. The rumble manager
    // and GamePadPreferencesHelper rely on it, so it must be assigned before them.
    this.inputDeviceManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_InputDeviceManagerFactory.create(
                (Provider) DaggerLemuroidApplicationComponent.this.seedInstanceProvider, sharedPreferencesProvider));
    this.settingsManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_SettingsManagerFactory.create(
                (Provider) DaggerLemuroidApplicationComponent.this.seedInstanceProvider, sharedPreferencesProvider));
    // The states, previews and saves managers each take only the DirectoriesManager. They must all
    // precede the coherency engine and the game loader.
    this.statesManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_StatesManagerFactory.create(directoriesManagerProvider));
    this.statesPreviewManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_StatesPreviewManagerFactory.create(directoriesManagerProvider));
    this.savesManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_SavesManagerFactory.create(directoriesManagerProvider));
    this.coreVariablesManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_CoreVariablesManagerFactory.create(sharedPreferencesProvider));
    // The SAF storage provider needs only the application. The local game provider also takes the
    // DirectoriesManager.
    this.localSAFStorageProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_LocalSAFStorageProviderFactory.create((Provider) seedInstanceProvider));
    this.localGameStorageProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_LocalGameStorageProviderFactory.create(
                (Provider) seedInstanceProvider, directoriesManagerProvider));
    // builder(2, 0) presizes for two single-element providers and no collection providers,
    // matching the two addProvider calls. Adding another storage provider means another
    // addProvider call and a larger first count.
    this.setOfStorageProvider =
        SetFactory.<StorageProvider>builder(2, 0)
            .addProvider(localSAFStorageProvider)
            .addProvider(localGameStorageProvider)
            .build();
    // The registry captures the set provider. Because the registry is memoised, its factory runs
    // once per component.
    this.gameStorageProviderRegistryProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_GameStorageProviderRegistryFactory.create(
                (Provider) seedInstanceProvider, setOfStorageProvider));
    this.libretroDBManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_LibretroDBManagerFactory.create((Provider) seedInstanceProvider));
    // The metadata provider captures the LibretroDB manager assigned just above it.
    this.gameMetadataProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_GameMetadataProviderFactory.create(libretroDBManagerProvider));
    // Must follow every provider it lists: the database, the storage registry, the metadata
    // provider and the BIOS manager.
    this.lemuroidLibraryProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_LemuroidLibraryFactory.create(
                retrogradeDbProvider,
                gameStorageProviderRegistryProvider,
                gameMetadataProvider,
                biosManagerProvider));
    // The coherency engine takes the saves and states managers, both assigned above.
    this.savesCoherencyEngineProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_SavesCoherencyEngineFactory.create(
                savesManagerProvider, statesManagerProvider));
    // Comes after all the game-loading pieces because it captures eight earlier providers,
    // including lemuroidLibraryProvider and savesCoherencyEngineProvider.
    this.gameLoaderProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_GameLoaderFactory.create(
                lemuroidLibraryProvider,
                statesManagerProvider,
                savesManagerProvider,
                coreVariablesManagerProvider,
                retrogradeDbProvider,
                savesCoherencyEngineProvider,
                directoriesManagerProvider,
                biosManagerProvider));
    // Field named retroControllerManagerProvider but typed ControllerConfigsManager. It is built
    // from shared preferences.
    this.retroControllerManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_RetroControllerManagerFactory.create(sharedPreferencesProvider));
    // Captures the application, the settings manager and the input device manager, all assigned
    // earlier.
    this.rumbleManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_RumbleManagerFactory.create(
                (Provider) seedInstanceProvider, settingsManagerProvider, inputDeviceManagerProvider));
    // The CoreUpdater factory takes the DirectoriesManager and Retrofit.
    this.coreManagerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_CoreManagerFactory.create(directoriesManagerProvider, retrofitProvider));
    // The BIOS preferences take the BIOS manager. The core selection preferences on the next
    // assignment take no inputs at all.
    this.biosPreferencesProvider =
        DoubleCheck.provider(LemuroidEngineModule_BiosPreferencesFactory.create(biosManagerProvider));
    this.coreSelectionPreferencesProvider =
        DoubleCheck.provider(LemuroidEngineModule_CoreSelectionPreferencesFactory.create());
    // Last assignment. It captures the application, the database and Retrofit, all assigned above.
    this.channelHandlerProvider =
        DoubleCheck.provider(
            LemuroidEngineModule_ChannelHandlerFactory.create(
                (Provider) seedInstanceProvider, retrogradeDbProvider, retrofitProvider));
  }

  /**
   * Entry point for the root instance. It only delegates to injectLemuroidApplication and ignores
   * the returned instance.
   */
  @Override
  public void inject(LemuroidApplication libretroDroidApplication) {
    injectLemuroidApplication(libretroDroidApplication);
  }

  /**
   * Builds a new ImmutableMap on each call with the fifteen activity-level entries. Keys are exact
   * classes, and values are the builder providers cast raw to the factory provider type. Every
   * root-level injector receives this map as its first argument, whatever platform type it
   * dispatches.
   */
  @SuppressWarnings("unchecked")
  private ImmutableMap<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // builderWithExpectedSize(15) only presizes the map. Guava's build() throws
    // IllegalArgumentException on a duplicate key, so each class may appear only once.
    return ImmutableMap
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(15)
        .put(
            MainActivityNorvinia.class, (Provider) mainActivityNorviniaSubcomponentBuilderProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
        .put(TvMainActivity.class, (Provider) tvMainActivitySubcomponentBuilderProvider)
        .put(
            ExternalGameLauncherActivity.class,
            (Provider) externalGameLauncherActivitySubcomponentBuilderProvider)
        .put(GameActivity.class, (Provider) gameActivitySubcomponentBuilderProvider)
        .put(GameMenuActivity.class, (Provider) gameMenuActivitySubcomponentBuilderProvider)
        .put(
            StorageFrameworkPickerLauncher.class,
            (Provider) storageFrameworkPickerLauncherSubcomponentBuilderProvider)
        .put(
            GamePadBindingActivity.class,
            (Provider) gamePadBindingActivitySubcomponentBuilderProvider)
        .put(MainTVActivity.class, (Provider) mainTVActivitySubcomponentBuilderProvider)
        .put(TVGameActivity.class, (Provider) tVGameActivitySubcomponentBuilderProvider)
        .put(TVGameMenuActivity.class, (Provider) tVGameMenuActivitySubcomponentBuilderProvider)
        .put(
            TVFolderPickerLauncher.class,
            (Provider) tVFolderPickerLauncherSubcomponentBuilderProvider)
        .put(
            TVFolderPickerActivity.class,
            (Provider) tVFolderPickerActivitySubcomponentBuilderProvider)
        .put(
            TVGamePadBindingActivity.class,
            (Provider) tVGamePadBindingActivitySubcomponentBuilderProvider)
        .put(TVSettingsActivity.class, (Provider) tVSettingsActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Not cached. Every call creates a new map and a new DispatchingAndroidInjector, but all of them
   * refer to the same shared builder providers.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // Only the first argument carries entries. The three empty ImmutableMap.of() arguments add
    // nothing to the lookup.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        ImmutableMap.of(),
        ImmutableMap.of(),
        ImmutableMap.of());
  }

  /**
   * Receives the same fifteen-entry map as the activity injector. A receiver can be injected
   * through it only if its exact class is one of those keys.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        ImmutableMap.of(),
        ImmutableMap.of(),
        ImmutableMap.of());
  }

  /**
   * Root-level framework fragment injector. SettingsActivity and most other activities receive it.
   * MainTVActivity and TVSettingsActivity use their own versions with a larger map instead.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        ImmutableMap.of(),
        ImmutableMap.of(),
        ImmutableMap.of());
  }

  /**
   * Service injector backed by the same fifteen-entry map. A service resolves only if its exact
   * class is listed there.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        ImmutableMap.of(),
        ImmutableMap.of(),
        ImmutableMap.of());
  }

  /**
   * Content provider injector, likewise limited to the fifteen classes in the activity map.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        ImmutableMap.of(),
        ImmutableMap.of(),
        ImmutableMap.of());
  }

  /**
   * Root-level androidx fragment injector. Most activity subcomponents hand it to the activity
   * unchanged.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfSupportFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        ImmutableMap.of(),
        ImmutableMap.of(),
        ImmutableMap.of());
  }

  /**
   * Holds the five worker classes. ImmutableMap.of with five key-value pairs returns a map without
   * bounded generics; the outer raw cast gives it the worker-bounded type. A repeated key would
   * make ImmutableMap.of throw IllegalArgumentException.
   */
  @SuppressWarnings("unchecked")
  private ImmutableMap<
          Class<? extends ListenableWorker>, Provider<AndroidInjector.Factory<? extends ListenableWorker>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    return (ImmutableMap)
        ImmutableMap.of(
            LibraryIndexWork.class, libraryIndexWorkSubcomponentBuilderProvider,
            SaveSyncWork.class, saveSyncWorkSubcomponentBuilderProvider,
            ChannelUpdateWork.class, channelUpdateWorkSubcomponentBuilderProvider,
            CoreUpdateWork.class, coreUpdateWorkSubcomponentBuilderProvider,
            CacheCleanerWork.class, cacheCleanerWorkSubcomponentBuilderProvider);
  }

  /**
   * The only root injector whose third argument is not empty. That argument is the worker map, and
   * the first argument still carries the fifteen activity entries.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<ListenableWorker>
      getDispatchingAndroidInjectorOfListenableWorker() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        ImmutableMap.of(),
        getMapOfClassOfAndProviderOfFactoryOf2(),
        ImmutableMap.of());
  }

  /**
   * Sets each of the application's injector fields to a freshly built dispatcher.
   * injectSetInjected records on the DaggerApplication base that member injection has run. The
   * support-library and worker injectors are set by separate members injectors because those
   * fields belong to other classes in the hierarchy.
   */
  private LemuroidApplication injectLemuroidApplication(LemuroidApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support-library DaggerApplication has its own members injector. The androidx fragment
    // injector is set through it, separately from the framework types above.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfSupportFragment());
    // Set last. It is the only injector handed to the application whose maps include the five
    // worker classes.
    LemuroidApplication_MembersInjector.injectWorkerInjector(
        instance, getDispatchingAndroidInjectorOfListenableWorker());
    return instance;
  }

  /**
   * Callers must pass the application through seedInstance before build(), or build throws.
   */
  public static LemuroidApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the single seed value between seedInstance and build. Nothing else is configured here.
   */
  private static final class Builder extends LemuroidApplicationComponent.Builder {
    private LemuroidApplication seedInstance;

    @Override
    public LemuroidApplicationComponent build() {
      // Fails fast with IllegalStateException, whose message names LemuroidApplication, when
      // seedInstance was never called.
      if (seedInstance == null) {
        throw new IllegalStateException(LemuroidApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerLemuroidApplicationComponent(this);
    }

    @Override
    public void seedInstance(LemuroidApplication seedInstance) {
      // Preconditions.checkNotNull throws NullPointerException on null. A null seed is therefore
      // rejected here rather than later at build time.
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Single-use holder for the activity being injected. A new one comes from
   * mainActivityNorviniaSubcomponentBuilderProvider for each injection.
   */
  private final class MainActivityNorviniaSubcomponentBuilder
      extends LemuroidApplicationModule_MainActivityNorvinia.MainActivityNorviniaSubcomponent.Builder {
    /**
     * Stays null until seedInstance is called. build checks it and throws if it is still null.
     */
    private MainActivityNorvinia seedInstance;

    @Override
    public LemuroidApplicationModule_MainActivityNorvinia.MainActivityNorviniaSubcomponent build() {
      // Same guard as every builder in this component. The impl reads builder.seedInstance into
      // InstanceFactory, so this check keeps a null seed out of the subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivityNorvinia.class.getCanonicalName() + " must be set");
      }
      return new MainActivityNorviniaSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivityNorvinia seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Per-activity graph. Its GameInteractor is memoised inside this subcomponent, so one
   * MainActivityNorvinia instance keeps one interactor, and a later activity instance gets a new
   * subcomponent and a new interactor.
   */
  private final class MainActivityNorviniaSubcomponentImpl
      implements LemuroidApplicationModule_MainActivityNorvinia.MainActivityNorviniaSubcomponent {
    private Provider<MainActivityNorvinia> seedInstanceProvider;

    private Provider<GameInteractor> gameInteractorProvider;

    /**
     * The builder is read only inside initialize, for its seed. The subcomponent keeps no
     * reference to it afterwards.
     */
    private MainActivityNorviniaSubcomponentImpl(MainActivityNorviniaSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivityNorviniaSubcomponentBuilder builder) {
      // Exposes this activity as a Provider so the interactor factory can capture it. It must be
      // assigned before gameInteractorProvider.
      this.seedInstanceProvider = InstanceFactory.<MainActivityNorvinia>create(builder.seedInstance);
      // The GameInteractor is built from this activity, the shared database, the shortcuts
      // generator and the game launcher. This class has no database field, so the unqualified
      // retrogradeDbProvider resolves to the root component's.
      this.gameInteractorProvider =
          DoubleCheck.provider(
              MainActivityNorvinia_Module_GameInteractorFactory.create(
            					seedInstanceProvider,
            					retrogradeDbProvider,
                DaggerLemuroidApplicationComponent.this.shortcutsGeneratorProvider,
                DaggerLemuroidApplicationComponent.this.gameLauncherProvider));
    }

    @Override
    public void inject(MainActivityNorvinia arg0) {
      injectMainActivityNorvinia(arg0);
    }

    /**
     * The database is handed over as a Lazy that is not resolved here. The GameInteractor, by
     * contrast, is resolved immediately with get().
     */
    private MainActivityNorvinia injectMainActivityNorvinia(MainActivityNorvinia instance) {
      MainActivityNorvinia_MembersInjector.injectRetrogradeDatabase(
          instance, DoubleCheck.lazy(DaggerLemuroidApplicationComponent.this.retrogradeDbProvider));
      MainActivityNorvinia_MembersInjector.injectGameInteractor(instance, gameInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for SettingsActivity. It follows the same seed-then-build rules as the
   * other builders.
   */
  private final class SettingsActivitySubcomponentBuilder
      extends LemuroidApplicationModule_SettingsActivity.SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public LemuroidApplicationModule_SettingsActivity.SettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Holds a SettingsInteractor memoised for this activity. The other dependencies it injects come
   * from the root singletons.
   */
  private final class SettingsActivitySubcomponentImpl
      implements LemuroidApplicationModule_SettingsActivity.SettingsActivitySubcomponent {
    private Provider<SettingsActivity> seedInstanceProvider;

    private Provider<SettingsInteractor> settingsInteractorProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.<SettingsActivity>create(builder.seedInstance);
      // The SettingsInteractor needs the activity itself and the shared DirectoriesManager. It is
      // assigned after the seed provider it captures.
      this.settingsInteractorProvider =
          DoubleCheck.provider(
              SettingsActivity_Module_SettingsInteractorFactory.create(
                  seedInstanceProvider,
                  DaggerLemuroidApplicationComponent.this.directoriesManagerProvider));
    }

    @Override
    public void inject(SettingsActivity arg0) {
      injectSettingsActivity(arg0);
    }

    /**
     * Both fragment injectors come from the root-level methods. Fragments of this activity
     * therefore resolve only against the fifteen root entries. The base-class fields are set
     * first, then SettingsActivity's own.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      RetrogradeAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      SettingsActivity_MembersInjector.injectSettingsInteractor(
          instance, settingsInteractorProvider.get());
      SettingsActivity_MembersInjector.injectSaveSyncManager(
          instance, DaggerLemuroidApplicationComponent.this.saveSyncManagerImplProvider.get());
      SettingsActivity_MembersInjector.injectBiosManager(
          instance, DaggerLemuroidApplicationComponent.this.biosManagerProvider.get());
      SettingsActivity_MembersInjector.injectCoresSelection(
          instance, DaggerLemuroidApplicationComponent.this.coresSelectionProvider.get());
      SettingsActivity_MembersInjector.injectInputDeviceManager(
          instance, DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for TvMainActivity, with the same seed and null checks as the others.
   */
  private final class TvMainActivitySubcomponentBuilder
      extends LemuroidApplicationModule_TvMainActivity.TvMainActivitySubcomponent.Builder {
    private TvMainActivity seedInstance;

    @Override
    public LemuroidApplicationModule_TvMainActivity.TvMainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TvMainActivity.class.getCanonicalName() + " must be set");
      }
      return new TvMainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TvMainActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Same shape as the MainActivityNorvinia subcomponent: a per-activity GameInteractor plus the lazy
   * shared database.
   */
  private final class TvMainActivitySubcomponentImpl
      implements LemuroidApplicationModule_TvMainActivity.TvMainActivitySubcomponent {
    private Provider<TvMainActivity> seedInstanceProvider;

    private Provider<GameInteractor> gameInteractorProvider;

    private TvMainActivitySubcomponentImpl(TvMainActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TvMainActivitySubcomponentBuilder builder) {
      // Seed provider first, because the interactor factory on the next assignment captures it.
      this.seedInstanceProvider = InstanceFactory.<TvMainActivity>create(builder.seedInstance);
      this.gameInteractorProvider =
          DoubleCheck.provider(
              TvMainActivity_Module_GameInteractorFactory.create(
            					seedInstanceProvider,
            					retrogradeDbProvider,
                DaggerLemuroidApplicationComponent.this.shortcutsGeneratorProvider,
                DaggerLemuroidApplicationComponent.this.gameLauncherProvider));
    }

    @Override
    public void inject(TvMainActivity arg0) {
      injectTvMainActivity(arg0);
    }

    /**
     * Gives this activity the same two fields as MainActivityNorvinia. No fragment injectors are
     * set for this activity.
     */
    private TvMainActivity injectTvMainActivity(TvMainActivity instance) {
      TvMainActivity_MembersInjector.injectRetrogradeDatabase(
          instance, DoubleCheck.lazy(DaggerLemuroidApplicationComponent.this.retrogradeDbProvider));
      TvMainActivity_MembersInjector.injectGameInteractor(instance, gameInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for ExternalGameLauncherActivity, checked the same way as the others.
   */
  private final class ExternalGameLauncherActivitySubcomponentBuilder
      extends LemuroidEngineModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Builder {
    private ExternalGameLauncherActivity seedInstance;

    @Override
    public LemuroidEngineModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ExternalGameLauncherActivity.class.getCanonicalName() + " must be set");
      }
      return new ExternalGameLauncherActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ExternalGameLauncherActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Declares no fields. Everything it injects is a root singleton, so the builder's seed is
   * checked at build time but not kept afterwards.
   */
  private final class ExternalGameLauncherActivitySubcomponentImpl
      implements LemuroidEngineModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent {
    private ExternalGameLauncherActivitySubcomponentImpl(
        ExternalGameLauncherActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ExternalGameLauncherActivity arg0) {
      injectExternalGameLauncherActivity(arg0);
    }

    /**
     * After the two fragment injectors, the activity gets a Lazy database and eagerly resolved
     * launch task handler, cores selection and game launcher. All of them are the shared root
     * instances.
     */
    private ExternalGameLauncherActivity injectExternalGameLauncherActivity(
        ExternalGameLauncherActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      ExternalGameLauncherActivity_MembersInjector.injectRetrogradeDatabase(
          instance, DoubleCheck.lazy(DaggerLemuroidApplicationComponent.this.retrogradeDbProvider));
      ExternalGameLauncherActivity_MembersInjector.injectGameLaunchTaskHandler(
          instance, DaggerLemuroidApplicationComponent.this.postGameHandlerProvider.get());
      ExternalGameLauncherActivity_MembersInjector.injectCoresSelection(
          instance, DaggerLemuroidApplicationComponent.this.coresSelectionProvider.get());
      ExternalGameLauncherActivity_MembersInjector.injectGameLauncher(
          instance, DaggerLemuroidApplicationComponent.this.gameLauncherProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for GameActivity, checked the same way as the others.
   */
  private final class GameActivitySubcomponentBuilder
      extends LemuroidEngineModule_GameActivity.GameActivitySubcomponent.Builder {
    private GameActivity seedInstance;

    @Override
    public LemuroidEngineModule_GameActivity.GameActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GameActivity.class.getCanonicalName() + " must be set");
      }
      return new GameActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GameActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent. It injects the BaseGameActivity members from root singletons, then
   * GameActivity's own Lazy SharedPreferences.
   */
  private final class GameActivitySubcomponentImpl
      implements LemuroidEngineModule_GameActivity.GameActivitySubcomponent {
    private GameActivitySubcomponentImpl(GameActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GameActivity arg0) {
      injectGameActivity(arg0);
    }

    /**
     * Order follows the class hierarchy: RetrogradeActivity's fragment injectors, then
     * BaseGameActivity's nine fields, then GameActivity's own. The first gameLoaderProvider.get()
     * may build the whole loading chain behind it: library, storage registry, metadata provider
     * and coherency engine.
     */
    private GameActivity injectGameActivity(GameActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseGameActivity_MembersInjector.injectSettingsManager(
          instance, DaggerLemuroidApplicationComponent.this.settingsManagerProvider.get());
      BaseGameActivity_MembersInjector.injectStatesManager(
          instance, DaggerLemuroidApplicationComponent.this.statesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectStatesPreviewManager(
          instance, DaggerLemuroidApplicationComponent.this.statesPreviewManagerProvider.get());
      BaseGameActivity_MembersInjector.injectLegacySavesManager(
          instance, DaggerLemuroidApplicationComponent.this.savesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectCoreVariablesManager(
          instance, DaggerLemuroidApplicationComponent.this.coreVariablesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectInputDeviceManager(
          instance, DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider.get());
      BaseGameActivity_MembersInjector.injectGameLoader(
          instance, DaggerLemuroidApplicationComponent.this.gameLoaderProvider.get());
      BaseGameActivity_MembersInjector.injectControllerConfigsManager(
          instance, DaggerLemuroidApplicationComponent.this.retroControllerManagerProvider.get());
      BaseGameActivity_MembersInjector.injectRumbleManager(
          instance, DaggerLemuroidApplicationComponent.this.rumbleManagerProvider.get());
      // The preferences are resolved only when the activity first uses the Lazy. Because the
      // wrapped provider is memoised, the value is still the shared SharedPreferences object.
      GameActivity_MembersInjector.injectSharedPreferences(
          instance, DoubleCheck.lazy(DaggerLemuroidApplicationComponent.this.sharedPreferencesProvider));
      return instance;
    }
  }

  /**
   * Single-use builder for GameMenuActivity, checked the same way as the others.
   */
  private final class GameMenuActivitySubcomponentBuilder
      extends LemuroidEngineModule_GameMenuActivity.GameMenuActivitySubcomponent.Builder {
    private GameMenuActivity seedInstance;

    @Override
    public LemuroidEngineModule_GameMenuActivity.GameMenuActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GameMenuActivity.class.getCanonicalName() + " must be set");
      }
      return new GameMenuActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GameMenuActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent for the game menu. It injects input, states and previews managers from
   * the root.
   */
  private final class GameMenuActivitySubcomponentImpl
      implements LemuroidEngineModule_GameMenuActivity.GameMenuActivitySubcomponent {
    private GameMenuActivitySubcomponentImpl(GameMenuActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GameMenuActivity arg0) {
      injectGameMenuActivity(arg0);
    }

    /**
     * Uses RetrogradeComponentActivity's members injector for the fragment injectors, where most
     * other activities in this component use RetrogradeActivity's.
     */
    private GameMenuActivity injectGameMenuActivity(GameMenuActivity instance) {
      RetrogradeComponentActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeComponentActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      GameMenuActivity_MembersInjector.injectInputDeviceManager(
          instance, DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider.get());
      GameMenuActivity_MembersInjector.injectStatesManager(
          instance, DaggerLemuroidApplicationComponent.this.statesManagerProvider.get());
      GameMenuActivity_MembersInjector.injectStatesPreviewManager(
          instance, DaggerLemuroidApplicationComponent.this.statesPreviewManagerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for StorageFrameworkPickerLauncher, checked the same way as the others.
   */
  private final class StorageFrameworkPickerLauncherSubcomponentBuilder
      extends LemuroidEngineModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Builder {
    private StorageFrameworkPickerLauncher seedInstance;

    @Override
    public LemuroidEngineModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            StorageFrameworkPickerLauncher.class.getCanonicalName() + " must be set");
      }
      return new StorageFrameworkPickerLauncherSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StorageFrameworkPickerLauncher seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent. Its only own dependency is the shared DirectoriesManager.
   */
  private final class StorageFrameworkPickerLauncherSubcomponentImpl
      implements LemuroidEngineModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent {
    private StorageFrameworkPickerLauncherSubcomponentImpl(
        StorageFrameworkPickerLauncherSubcomponentBuilder builder) {}

    @Override
    public void inject(StorageFrameworkPickerLauncher arg0) {
      injectStorageFrameworkPickerLauncher(arg0);
    }

    /**
     * Sets the base fragment injectors first, then the DirectoriesManager.
     */
    private StorageFrameworkPickerLauncher injectStorageFrameworkPickerLauncher(
        StorageFrameworkPickerLauncher instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      StorageFrameworkPickerLauncher_MembersInjector.injectDirectoriesManager(
          instance, DaggerLemuroidApplicationComponent.this.directoriesManagerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for GamePadBindingActivity, checked the same way as the others.
   */
  private final class GamePadBindingActivitySubcomponentBuilder
      extends LemuroidEngineModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Builder {
    private GamePadBindingActivity seedInstance;

    @Override
    public LemuroidEngineModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            GamePadBindingActivity.class.getCanonicalName() + " must be set");
      }
      return new GamePadBindingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GamePadBindingActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent. It injects only the fragment injectors and the shared
   * InputDeviceManager.
   */
  private final class GamePadBindingActivitySubcomponentImpl
      implements LemuroidEngineModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent {
    private GamePadBindingActivitySubcomponentImpl(
        GamePadBindingActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GamePadBindingActivity arg0) {
      injectGamePadBindingActivity(arg0);
    }

    private GamePadBindingActivity injectGamePadBindingActivity(GamePadBindingActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      GamePadBindingActivity_MembersInjector.injectInputDeviceManager(
          instance, DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for MainTVActivity, checked the same way as the others.
   */
  private final class MainTVActivitySubcomponentBuilder
      extends LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.Builder {
    private MainTVActivity seedInstance;

    @Override
    public LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainTVActivity.class.getCanonicalName() + " must be set");
      }
      return new MainTVActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainTVActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Adds a fragment level below the activity. It holds four fragment builder providers and a
   * GameInteractor memoised for this activity. Every fragment injected through this activity's own
   * injectors receives that one interactor.
   */
  private final class MainTVActivitySubcomponentImpl
      implements LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent {
    private Provider<MainTVActivity> seedInstanceProvider;

    private Provider<GameInteractor> gameInteractorProvider;

    private Provider<MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.Builder>
        tVHomeFragmentSubcomponentBuilderProvider;

    private Provider<MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.Builder>
        tVGamesFragmentSubcomponentBuilderProvider;

    private Provider<MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.Builder>
        tVSearchFragmentSubcomponentBuilderProvider;

    private Provider<MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.Builder>
        tVFavoritesFragmentSubcomponentBuilderProvider;

    private MainTVActivitySubcomponentImpl(MainTVActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * The fragment builder providers are assigned first because they capture nothing. Then come
     * the seed, and the interactor factory that captures the seed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainTVActivitySubcomponentBuilder builder) {
      this.tVHomeFragmentSubcomponentBuilderProvider = new Provider<MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.Builder>() {
        @Override
        public MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.Builder get() {
          return new TVHomeFragmentSubcomponentBuilder();
        }
      };
      this.tVGamesFragmentSubcomponentBuilderProvider = new Provider<MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.Builder>() {
        @Override
        public MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.Builder get() {
          return new TVGamesFragmentSubcomponentBuilder();
        }
      };
      this.tVSearchFragmentSubcomponentBuilderProvider = new Provider<MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.Builder>() {
        @Override
        public MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.Builder get() {
          return new TVSearchFragmentSubcomponentBuilder();
        }
      };
      this.tVFavoritesFragmentSubcomponentBuilderProvider = new Provider<MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.Builder>() {
        @Override
        public MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.Builder get() {
          return new TVFavoritesFragmentSubcomponentBuilder();
        }
      };
      // Must precede gameInteractorProvider, whose factory captures this provider object.
      this.seedInstanceProvider = InstanceFactory.<MainTVActivity>create(builder.seedInstance);
      // Same inputs as the other GameInteractor factories. The memoisation here is per
      // MainTVActivity subcomponent, not per application.
      this.gameInteractorProvider =
          DoubleCheck.provider(
              MainTVActivity_Module_GameInteractorFactory.create(
            					seedInstanceProvider,
            					retrogradeDbProvider,
                DaggerLemuroidApplicationComponent.this.shortcutsGeneratorProvider,
                DaggerLemuroidApplicationComponent.this.gameLauncherProvider));
    }

    @Override
    public void inject(MainTVActivity arg0) {
      injectMainTVActivity(arg0);
    }

    /**
     * The unqualified calls resolve to this class's own injector methods. Fragments attached to
     * this activity are therefore looked up in the 19-entry map that includes the four TV
     * fragments. The outer methods' map lacks those fragment classes, so using them would leave
     * the fragments without an injector.
     */
    private MainTVActivity injectMainTVActivity(MainTVActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // The activity itself receives only the launch task handler. The GameInteractor reaches the
      // fragments alone.
      MainTVActivity_MembersInjector.injectGameLaunchTaskHandler(
          instance, DaggerLemuroidApplicationComponent.this.postGameHandlerProvider.get());
      return instance;
    }

    /**
     * Fifteen root entries plus four fragment entries, presized to 19. The fragment values are
     * this subcomponent's providers, so the subcomponents they build can reach this activity's
     * GameInteractor.
     */
    private ImmutableMap<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(19)
          .put(
              MainActivityNorvinia.class, (Provider) mainActivityNorviniaSubcomponentBuilderProvider)
          .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
          .put(TvMainActivity.class, (Provider) tvMainActivitySubcomponentBuilderProvider)
          .put(
              ExternalGameLauncherActivity.class,
              (Provider) externalGameLauncherActivitySubcomponentBuilderProvider)
          .put(GameActivity.class, (Provider) gameActivitySubcomponentBuilderProvider)
          .put(GameMenuActivity.class, (Provider) gameMenuActivitySubcomponentBuilderProvider)
          .put(
              StorageFrameworkPickerLauncher.class,
              (Provider) storageFrameworkPickerLauncherSubcomponentBuilderProvider)
          .put(
              GamePadBindingActivity.class,
              (Provider) gamePadBindingActivitySubcomponentBuilderProvider)
          .put(MainTVActivity.class, (Provider) mainTVActivitySubcomponentBuilderProvider)
          .put(TVGameActivity.class, (Provider) tVGameActivitySubcomponentBuilderProvider)
          .put(TVGameMenuActivity.class, (Provider) tVGameMenuActivitySubcomponentBuilderProvider)
          .put(
              TVFolderPickerLauncher.class,
              (Provider) tVFolderPickerLauncherSubcomponentBuilderProvider)
          .put(
              TVFolderPickerActivity.class,
              (Provider) tVFolderPickerActivitySubcomponentBuilderProvider)
          .put(
              TVGamePadBindingActivity.class,
              (Provider) tVGamePadBindingActivitySubcomponentBuilderProvider)
          .put(TVSettingsActivity.class, (Provider) tVSettingsActivitySubcomponentBuilderProvider)
          .put(TVHomeFragment.class, (Provider) tVHomeFragmentSubcomponentBuilderProvider)
          .put(TVGamesFragment.class, (Provider) tVGamesFragmentSubcomponentBuilderProvider)
          .put(TVSearchFragment.class, (Provider) tVSearchFragmentSubcomponentBuilderProvider)
          .put(TVFavoritesFragment.class, (Provider) tVFavoritesFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * A new dispatcher on every call, backed by the 19-entry map. It shadows the root method of
     * the same name inside this class.
     */
    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          ImmutableMap.of(),
          ImmutableMap.of(),
          ImmutableMap.of());
    }

    /**
     * androidx counterpart of the method above, with the same 19-entry map and the same shadowing.
     */
    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        getDispatchingAndroidInjectorOfSupportFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          ImmutableMap.of(),
          ImmutableMap.of(),
          ImmutableMap.of());
    }

    /**
     * Inner class of the activity subcomponent. This is what lets the impl it builds reach
     * MainTVActivitySubcomponentImpl.this.
     */
    private final class TVHomeFragmentSubcomponentBuilder
        extends MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.Builder {
      private TVHomeFragment seedInstance;

      @Override
      public MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TVHomeFragment.class.getCanonicalName() + " must be set");
        }
        return new TVHomeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TVHomeFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Stateless fragment subcomponent. Its GameInteractor comes from the enclosing activity
     * subcomponent.
     */
    private final class TVHomeFragmentSubcomponentImpl
        implements MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent {
      private TVHomeFragmentSubcomponentImpl(TVHomeFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TVHomeFragment arg0) {
        injectTVHomeFragment(arg0);
      }

      /**
       * The database is passed eagerly with get(), unlike the Lazy given to some activities. Since
       * the interactor comes from the enclosing subcomponent's memoised provider, all four TV
       * fragments under one activity share the same GameInteractor.
       */
      private TVHomeFragment injectTVHomeFragment(TVHomeFragment instance) {
        TVHomeFragment_MembersInjector.injectRetrogradeDb(
            instance, DaggerLemuroidApplicationComponent.this.retrogradeDbProvider.get());
        TVHomeFragment_MembersInjector.injectGameInteractor(
            instance, MainTVActivitySubcomponentImpl.this.gameInteractorProvider.get());
        TVHomeFragment_MembersInjector.injectSaveSyncManager(
            instance, DaggerLemuroidApplicationComponent.this.saveSyncManagerImplProvider.get());
        return instance;
      }
    }

    /**
     * Single-use builder for TVGamesFragment, nested so its subcomponent reaches the activity
     * scope.
     */
    private final class TVGamesFragmentSubcomponentBuilder
        extends MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.Builder {
      private TVGamesFragment seedInstance;

      @Override
      public MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TVGamesFragment.class.getCanonicalName() + " must be set");
        }
        return new TVGamesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TVGamesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class TVGamesFragmentSubcomponentImpl
        implements MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent {
      private TVGamesFragmentSubcomponentImpl(TVGamesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TVGamesFragment arg0) {
        injectTVGamesFragment(arg0);
      }

      /**
       * Database plus the activity-scoped interactor. Unlike TVHomeFragment, it gets no SaveSync
       * manager.
       */
      private TVGamesFragment injectTVGamesFragment(TVGamesFragment instance) {
        TVGamesFragment_MembersInjector.injectRetrogradeDb(
            instance, DaggerLemuroidApplicationComponent.this.retrogradeDbProvider.get());
        TVGamesFragment_MembersInjector.injectGameInteractor(
            instance, MainTVActivitySubcomponentImpl.this.gameInteractorProvider.get());
        return instance;
      }
    }

    /**
     * Single-use builder for TVSearchFragment, nested so its subcomponent reaches the activity
     * scope.
     */
    private final class TVSearchFragmentSubcomponentBuilder
        extends MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.Builder {
      private TVSearchFragment seedInstance;

      @Override
      public MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TVSearchFragment.class.getCanonicalName() + " must be set");
        }
        return new TVSearchFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TVSearchFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class TVSearchFragmentSubcomponentImpl
        implements MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent {
      private TVSearchFragmentSubcomponentImpl(TVSearchFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TVSearchFragment arg0) {
        injectTVSearchFragment(arg0);
      }

      /**
       * Same two fields as TVGamesFragment: the root database and the activity's GameInteractor.
       */
      private TVSearchFragment injectTVSearchFragment(TVSearchFragment instance) {
        TVSearchFragment_MembersInjector.injectRetrogradeDb(
            instance, DaggerLemuroidApplicationComponent.this.retrogradeDbProvider.get());
        TVSearchFragment_MembersInjector.injectGameInteractor(
            instance, MainTVActivitySubcomponentImpl.this.gameInteractorProvider.get());
        return instance;
      }
    }

    /**
     * Single-use builder for TVFavoritesFragment, nested so its subcomponent reaches the activity
     * scope.
     */
    private final class TVFavoritesFragmentSubcomponentBuilder
        extends MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.Builder {
      private TVFavoritesFragment seedInstance;

      @Override
      public MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TVFavoritesFragment.class.getCanonicalName() + " must be set");
        }
        return new TVFavoritesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TVFavoritesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class TVFavoritesFragmentSubcomponentImpl
        implements MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent {
      private TVFavoritesFragmentSubcomponentImpl(TVFavoritesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TVFavoritesFragment arg0) {
        injectTVFavoritesFragment(arg0);
      }

      /**
       * Same two fields again. The interactor instance matches the one given to the other three
       * fragments of this activity.
       */
      private TVFavoritesFragment injectTVFavoritesFragment(TVFavoritesFragment instance) {
        TVFavoritesFragment_MembersInjector.injectRetrogradeDb(
            instance, DaggerLemuroidApplicationComponent.this.retrogradeDbProvider.get());
        TVFavoritesFragment_MembersInjector.injectGameInteractor(
            instance, MainTVActivitySubcomponentImpl.this.gameInteractorProvider.get());
        return instance;
      }
    }
  }

  /**
   * Single-use builder for TVGameActivity, checked the same way as the others.
   */
  private final class TVGameActivitySubcomponentBuilder
      extends LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.Builder {
    private TVGameActivity seedInstance;

    @Override
    public LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TVGameActivity.class.getCanonicalName() + " must be set");
      }
      return new TVGameActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TVGameActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent. It sets the same BaseGameActivity members as GameActivity but not the
   * Lazy SharedPreferences.
   */
  private final class TVGameActivitySubcomponentImpl
      implements LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent {
    private TVGameActivitySubcomponentImpl(TVGameActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TVGameActivity arg0) {
      injectTVGameActivity(arg0);
    }

    /**
     * Same order and same root singletons as injectGameActivity up to the rumble manager, then
     * returns. TVGameActivity therefore shares its GameLoader with GameActivity.
     */
    private TVGameActivity injectTVGameActivity(TVGameActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseGameActivity_MembersInjector.injectSettingsManager(
          instance, DaggerLemuroidApplicationComponent.this.settingsManagerProvider.get());
      BaseGameActivity_MembersInjector.injectStatesManager(
          instance, DaggerLemuroidApplicationComponent.this.statesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectStatesPreviewManager(
          instance, DaggerLemuroidApplicationComponent.this.statesPreviewManagerProvider.get());
      BaseGameActivity_MembersInjector.injectLegacySavesManager(
          instance, DaggerLemuroidApplicationComponent.this.savesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectCoreVariablesManager(
          instance, DaggerLemuroidApplicationComponent.this.coreVariablesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectInputDeviceManager(
          instance, DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider.get());
      BaseGameActivity_MembersInjector.injectGameLoader(
          instance, DaggerLemuroidApplicationComponent.this.gameLoaderProvider.get());
      BaseGameActivity_MembersInjector.injectControllerConfigsManager(
          instance, DaggerLemuroidApplicationComponent.this.retroControllerManagerProvider.get());
      BaseGameActivity_MembersInjector.injectRumbleManager(
          instance, DaggerLemuroidApplicationComponent.this.rumbleManagerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for TVGameMenuActivity, checked the same way as the others.
   */
  private final class TVGameMenuActivitySubcomponentBuilder
      extends LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.Builder {
    private TVGameMenuActivity seedInstance;

    @Override
    public LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TVGameMenuActivity.class.getCanonicalName() + " must be set");
      }
      return new TVGameMenuActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TVGameMenuActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent for the TV game menu.
   */
  private final class TVGameMenuActivitySubcomponentImpl
      implements LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent {
    private TVGameMenuActivitySubcomponentImpl(TVGameMenuActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TVGameMenuActivity arg0) {
      injectTVGameMenuActivity(arg0);
    }

    /**
     * Uses RetrogradeActivity's injector, unlike GameMenuActivity, then sets the states, previews
     * and input managers from the root.
     */
    private TVGameMenuActivity injectTVGameMenuActivity(TVGameMenuActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      TVGameMenuActivity_MembersInjector.injectStatesManager(
          instance, DaggerLemuroidApplicationComponent.this.statesManagerProvider.get());
      TVGameMenuActivity_MembersInjector.injectStatesPreviewManager(
          instance, DaggerLemuroidApplicationComponent.this.statesPreviewManagerProvider.get());
      TVGameMenuActivity_MembersInjector.injectInputDeviceManager(
          instance, DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for TVFolderPickerLauncher, checked the same way as the others.
   */
  private final class TVFolderPickerLauncherSubcomponentBuilder
      extends LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent
          .Builder {
    private TVFolderPickerLauncher seedInstance;

    @Override
    public LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TVFolderPickerLauncher.class.getCanonicalName() + " must be set");
      }
      return new TVFolderPickerLauncherSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TVFolderPickerLauncher seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent. It sets only the two fragment injectors and has no further
   * dependencies.
   */
  private final class TVFolderPickerLauncherSubcomponentImpl
      implements LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent {
    private TVFolderPickerLauncherSubcomponentImpl(
        TVFolderPickerLauncherSubcomponentBuilder builder) {}

    @Override
    public void inject(TVFolderPickerLauncher arg0) {
      injectTVFolderPickerLauncher(arg0);
    }

    private TVFolderPickerLauncher injectTVFolderPickerLauncher(TVFolderPickerLauncher instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Single-use builder for TVFolderPickerActivity, checked the same way as the others.
   */
  private final class TVFolderPickerActivitySubcomponentBuilder
      extends LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent
          .Builder {
    private TVFolderPickerActivity seedInstance;

    @Override
    public LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TVFolderPickerActivity.class.getCanonicalName() + " must be set");
      }
      return new TVFolderPickerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TVFolderPickerActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent, again setting only the two root-level fragment injectors.
   */
  private final class TVFolderPickerActivitySubcomponentImpl
      implements LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent {
    private TVFolderPickerActivitySubcomponentImpl(
        TVFolderPickerActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TVFolderPickerActivity arg0) {
      injectTVFolderPickerActivity(arg0);
    }

    private TVFolderPickerActivity injectTVFolderPickerActivity(TVFolderPickerActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Single-use builder for TVGamePadBindingActivity, checked the same way as the others.
   */
  private final class TVGamePadBindingActivitySubcomponentBuilder
      extends LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent
          .Builder {
    private TVGamePadBindingActivity seedInstance;

    @Override
    public LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TVGamePadBindingActivity.class.getCanonicalName() + " must be set");
      }
      return new TVGamePadBindingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TVGamePadBindingActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless subcomponent. It injects the fragment injectors and the shared InputDeviceManager,
   * like the non-TV binding activity.
   */
  private final class TVGamePadBindingActivitySubcomponentImpl
      implements LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent {
    private TVGamePadBindingActivitySubcomponentImpl(
        TVGamePadBindingActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TVGamePadBindingActivity arg0) {
      injectTVGamePadBindingActivity(arg0);
    }

    private TVGamePadBindingActivity injectTVGamePadBindingActivity(
        TVGamePadBindingActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerLemuroidApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      TVGamePadBindingActivity_MembersInjector.injectInputDeviceManager(
          instance, DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for TVSettingsActivity, checked the same way as the others.
   */
  private final class TVSettingsActivitySubcomponentBuilder
      extends LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.Builder {
    private TVSettingsActivity seedInstance;

    @Override
    public LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TVSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new TVSettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TVSettingsActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Owns a SettingsInteractor and a GamePadPreferencesHelper memoised for this activity but
   * injects neither into the activity. Only TVSettingsFragment instances resolved through this
   * activity's injectors receive them.
   */
  private final class TVSettingsActivitySubcomponentImpl
      implements LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent {
    private Provider<TVSettingsActivity> seedInstanceProvider;

    private Provider<SettingsInteractor> settingsInteractorProvider;

    private Provider<TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.Builder>
        tVSettingsFragmentSubcomponentBuilderProvider;

    private Provider<GamePadPreferencesHelper> gamePadPreferencesHelperProvider;

    private TVSettingsActivitySubcomponentImpl(TVSettingsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * The fragment builder provider comes first because it captures nothing. Then the seed, then
     * the two scoped providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TVSettingsActivitySubcomponentBuilder builder) {
      this.tVSettingsFragmentSubcomponentBuilderProvider = new Provider<TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.Builder>() {
        @Override
        public TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.Builder get() {
          return new TVSettingsFragmentSubcomponentBuilder();
        }
      };
      this.seedInstanceProvider = InstanceFactory.<TVSettingsActivity>create(builder.seedInstance);
      // Same factory inputs as SettingsActivity's interactor: this activity and the shared
      // DirectoriesManager.
      this.settingsInteractorProvider =
          DoubleCheck.provider(
              TVSettingsActivity_Module_SettingsInteractorFactory.create(
                  seedInstanceProvider,
                  DaggerLemuroidApplicationComponent.this.directoriesManagerProvider));
      // Takes only the root InputDeviceManager provider.
      this.gamePadPreferencesHelperProvider =
          DoubleCheck.provider(
              TVSettingsActivity_Module_GamePadPreferencesHelperFactory.create(
                  DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider));
    }

    @Override
    public void inject(TVSettingsActivity arg0) {
      injectTVSettingsActivity(arg0);
    }

    /**
     * The unqualified calls pick this class's injectors with the 16-entry map, so
     * TVSettingsFragment can be resolved. The root methods' map lacks that fragment class.
     */
    private TVSettingsActivity injectTVSettingsActivity(TVSettingsActivity instance) {
      RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfSupportFragment());
      RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Fifteen root entries plus TVSettingsFragment, presized to 16. The fragment value is this
     * subcomponent's builder provider.
     */
    private ImmutableMap<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(16)
          .put(
              MainActivityNorvinia.class, (Provider) mainActivityNorviniaSubcomponentBuilderProvider)
          .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
          .put(TvMainActivity.class, (Provider) tvMainActivitySubcomponentBuilderProvider)
          .put(
              ExternalGameLauncherActivity.class,
              (Provider) externalGameLauncherActivitySubcomponentBuilderProvider)
          .put(GameActivity.class, (Provider) gameActivitySubcomponentBuilderProvider)
          .put(GameMenuActivity.class, (Provider) gameMenuActivitySubcomponentBuilderProvider)
          .put(
              StorageFrameworkPickerLauncher.class,
              (Provider) storageFrameworkPickerLauncherSubcomponentBuilderProvider)
          .put(
              GamePadBindingActivity.class,
              (Provider) gamePadBindingActivitySubcomponentBuilderProvider)
          .put(MainTVActivity.class, (Provider) mainTVActivitySubcomponentBuilderProvider)
          .put(TVGameActivity.class, (Provider) tVGameActivitySubcomponentBuilderProvider)
          .put(TVGameMenuActivity.class, (Provider) tVGameMenuActivitySubcomponentBuilderProvider)
          .put(
              TVFolderPickerLauncher.class,
              (Provider) tVFolderPickerLauncherSubcomponentBuilderProvider)
          .put(
              TVFolderPickerActivity.class,
              (Provider) tVFolderPickerActivitySubcomponentBuilderProvider)
          .put(
              TVGamePadBindingActivity.class,
              (Provider) tVGamePadBindingActivitySubcomponentBuilderProvider)
          .put(TVSettingsActivity.class, (Provider) tVSettingsActivitySubcomponentBuilderProvider)
          .put(TVSettingsFragment.class, (Provider) tVSettingsFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher per call over the 16-entry map. It shadows the root method inside this class.
     */
    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          ImmutableMap.of(),
          ImmutableMap.of(),
          ImmutableMap.of());
    }

    /**
     * androidx counterpart, backed by the same 16-entry map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        getDispatchingAndroidInjectorOfSupportFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          ImmutableMap.of(),
          ImmutableMap.of(),
          ImmutableMap.of());
    }

    /**
     * Nested builder, so the fragment subcomponent can read
     * TVSettingsActivitySubcomponentImpl.this.
     */
    private final class TVSettingsFragmentSubcomponentBuilder
        extends TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.Builder {
      private TVSettingsFragment seedInstance;

      @Override
      public TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              TVSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new TVSettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TVSettingsFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Stateless fragment subcomponent. Its scoped objects come from the enclosing activity
     * subcomponent.
     */
    private final class TVSettingsFragmentSubcomponentImpl
        implements TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent {
      private TVSettingsFragmentSubcomponentImpl(TVSettingsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TVSettingsFragment arg0) {
        injectTVSettingsFragment(arg0);
      }

      /**
       * Mixes activity-scoped objects (the interactor and the gamepad helper) with root singletons
       * (BIOS preferences, input manager, core selection preferences and SaveSync manager).
       */
      private TVSettingsFragment injectTVSettingsFragment(TVSettingsFragment instance) {
        TVSettingsFragment_MembersInjector.injectSettingsInteractor(
            instance, TVSettingsActivitySubcomponentImpl.this.settingsInteractorProvider.get());
        TVSettingsFragment_MembersInjector.injectBiosPreferences(
            instance, DaggerLemuroidApplicationComponent.this.biosPreferencesProvider.get());
        TVSettingsFragment_MembersInjector.injectGamePadPreferencesHelper(
            instance,
            TVSettingsActivitySubcomponentImpl.this.gamePadPreferencesHelperProvider.get());
        TVSettingsFragment_MembersInjector.injectInputDeviceManager(
            instance, DaggerLemuroidApplicationComponent.this.inputDeviceManagerProvider.get());
        TVSettingsFragment_MembersInjector.injectCoresSelectionPreferences(
            instance,
            DaggerLemuroidApplicationComponent.this.coreSelectionPreferencesProvider.get());
        TVSettingsFragment_MembersInjector.injectSaveSyncManager(
            instance, DaggerLemuroidApplicationComponent.this.saveSyncManagerImplProvider.get());
        return instance;
      }
    }
  }

  /**
   * Single-use builder for LibraryIndexWork. Its provider is reached through the worker map, not
   * the activity map.
   */
  private final class LibraryIndexWorkSubcomponentBuilder
      extends LibraryIndexWork.Subcomponent.Builder {
    private LibraryIndexWork seedInstance;

    @Override
    public LibraryIndexWork.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LibraryIndexWork.class.getCanonicalName() + " must be set");
      }
      return new LibraryIndexWorkSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LibraryIndexWork seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless worker subcomponent.
   */
  private final class LibraryIndexWorkSubcomponentImpl
      implements LibraryIndexWork.Subcomponent {
    private LibraryIndexWorkSubcomponentImpl(LibraryIndexWorkSubcomponentBuilder builder) {}

    @Override
    public void inject(LibraryIndexWork arg0) {
      injectLibraryIndexWork(arg0);
    }

    /**
     * The first get() here may build the library and everything it depends on.
     */
    private LibraryIndexWork injectLibraryIndexWork(LibraryIndexWork instance) {
      LibraryIndexWork_MembersInjector.injectLemuroidLibrary(
          instance, DaggerLemuroidApplicationComponent.this.lemuroidLibraryProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for SaveSyncWork, reached through the worker map.
   */
  private final class SaveSyncWorkSubcomponentBuilder extends SaveSyncWork.Subcomponent.Builder {
    private SaveSyncWork seedInstance;

    @Override
    public SaveSyncWork.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SaveSyncWork.class.getCanonicalName() + " must be set");
      }
      return new SaveSyncWorkSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SaveSyncWork seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless worker subcomponent.
   */
  private final class SaveSyncWorkSubcomponentImpl implements SaveSyncWork.Subcomponent {
    private SaveSyncWorkSubcomponentImpl(SaveSyncWorkSubcomponentBuilder builder) {}

    @Override
    public void inject(SaveSyncWork arg0) {
      injectSaveSyncWork(arg0);
    }

    /**
     * Sets the shared SaveSync manager and settings manager.
     */
    private SaveSyncWork injectSaveSyncWork(SaveSyncWork instance) {
      SaveSyncWork_MembersInjector.injectSaveSyncManager(
          instance, DaggerLemuroidApplicationComponent.this.saveSyncManagerImplProvider.get());
      SaveSyncWork_MembersInjector.injectSettingsManager(
          instance, DaggerLemuroidApplicationComponent.this.settingsManagerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for ChannelUpdateWork, reached through the worker map.
   */
  private final class ChannelUpdateWorkSubcomponentBuilder
      extends ChannelUpdateWork.Subcomponent.Builder {
    private ChannelUpdateWork seedInstance;

    @Override
    public ChannelUpdateWork.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChannelUpdateWork.class.getCanonicalName() + " must be set");
      }
      return new ChannelUpdateWorkSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelUpdateWork seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless worker subcomponent.
   */
  private final class ChannelUpdateWorkSubcomponentImpl
      implements ChannelUpdateWork.Subcomponent {
    private ChannelUpdateWorkSubcomponentImpl(ChannelUpdateWorkSubcomponentBuilder builder) {}

    @Override
    public void inject(ChannelUpdateWork arg0) {
      injectChannelUpdateWork(arg0);
    }

    /**
     * Its only dependency is the root ChannelHandler.
     */
    private ChannelUpdateWork injectChannelUpdateWork(ChannelUpdateWork instance) {
      ChannelUpdateWork_MembersInjector.injectChannelHandler(
          instance, DaggerLemuroidApplicationComponent.this.channelHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for CoreUpdateWork, reached through the worker map.
   */
  private final class CoreUpdateWorkSubcomponentBuilder extends CoreUpdateWork.Subcomponent.Builder {
    private CoreUpdateWork seedInstance;

    @Override
    public CoreUpdateWork.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CoreUpdateWork.class.getCanonicalName() + " must be set");
      }
      return new CoreUpdateWorkSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CoreUpdateWork seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless worker subcomponent.
   */
  private final class CoreUpdateWorkSubcomponentImpl implements CoreUpdateWork.Subcomponent {
    private CoreUpdateWorkSubcomponentImpl(CoreUpdateWorkSubcomponentBuilder builder) {}

    @Override
    public void inject(CoreUpdateWork arg0) {
      injectCoreUpdateWork(arg0);
    }

    /**
     * The database is taken eagerly, along with the CoreUpdater and cores selection, all from the
     * root.
     */
    private CoreUpdateWork injectCoreUpdateWork(CoreUpdateWork instance) {
      CoreUpdateWork_MembersInjector.injectRetrogradeDatabase(
          instance, DaggerLemuroidApplicationComponent.this.retrogradeDbProvider.get());
      CoreUpdateWork_MembersInjector.injectCoreUpdater(
          instance, DaggerLemuroidApplicationComponent.this.coreManagerProvider.get());
      CoreUpdateWork_MembersInjector.injectCoresSelection(
          instance, DaggerLemuroidApplicationComponent.this.coresSelectionProvider.get());
      return instance;
    }
  }

  /**
   * Single-use builder for CacheCleanerWork, reached through the worker map.
   */
  private final class CacheCleanerWorkSubcomponentBuilder
      extends CacheCleanerWork.Subcomponent.Builder {
    private CacheCleanerWork seedInstance;

    @Override
    public CacheCleanerWork.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CacheCleanerWork.class.getCanonicalName() + " must be set");
      }
      return new CacheCleanerWorkSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CacheCleanerWork seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Stateless worker subcomponent.
   */
  private final class CacheCleanerWorkSubcomponentImpl
      implements CacheCleanerWork.Subcomponent {
    private CacheCleanerWorkSubcomponentImpl(CacheCleanerWorkSubcomponentBuilder builder) {}

    @Override
    public void inject(CacheCleanerWork arg0) {
      injectCacheCleanerWork(arg0);
    }

    /**
     * Its only dependency is the shared settings manager.
     */
    private CacheCleanerWork injectCacheCleanerWork(CacheCleanerWork instance) {
      CacheCleanerWork_MembersInjector.injectSettingsManager(
          instance, DaggerLemuroidApplicationComponent.this.settingsManagerProvider.get());
      return instance;
    }
  }
}
