/*
 * Supplies a GameLoader by calling the module's gameLoader method with eight dependencies. Seven
 * of them are resolved as soon as get() runs. The RetrogradeDatabase is passed as a Lazy and is
 * looked up only when the loader first asks for it. The call path is get() to provideInstance to
 * proxyGameLoader, and the final step throws instead of returning null. The factory caches
 * nothing, so each get() resolves all seven eager dependencies again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.bios.BiosManager;
import com.pelreno.lemuroid.lib.core.CoreVariablesManager;
import com.pelreno.lemuroid.lib.game.GameLoader;
import com.pelreno.lemuroid.lib.library.LemuroidLibrary;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;
import com.pelreno.lemuroid.lib.saves.SavesCoherencyEngine;
import com.pelreno.lemuroid.lib.saves.SavesManager;
import com.pelreno.lemuroid.lib.saves.StatesManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_GameLoaderFactory implements Factory<GameLoader> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<LemuroidLibrary> lemuroidLibraryProvider;

  private final Provider<StatesManager> statesManagerProvider;

  private final Provider<SavesManager> savesManagerProvider;

  private final Provider<CoreVariablesManager> coreVariablesManagerProvider;

  /**
   * Stored as a Provider like the others, but provideInstance wraps it in a Lazy instead of
   * calling get() on it.
   */
  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<SavesCoherencyEngine> savesCoherencyEngineProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private final Provider<BiosManager> biosManagerProvider;

  /**
   * Each parameter has a distinct Provider type, so passing two providers in swapped positions
   * fails to compile rather than wiring the wrong dependency.
   */
  public LemuroidEngineModule_Companion_GameLoaderFactory(LemuroidEngineModule.Companion module,
      Provider<LemuroidLibrary> lemuroidLibraryProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<SavesManager> savesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<SavesCoherencyEngine> savesCoherencyEngineProvider,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<BiosManager> biosManagerProvider) {
    this.module = module;
    this.lemuroidLibraryProvider = lemuroidLibraryProvider;
    this.statesManagerProvider = statesManagerProvider;
    this.savesManagerProvider = savesManagerProvider;
    this.coreVariablesManagerProvider = coreVariablesManagerProvider;
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.savesCoherencyEngineProvider = savesCoherencyEngineProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
    this.biosManagerProvider = biosManagerProvider;
  }

  @Override
  public GameLoader get() {
    // The eight dependency providers follow the same order that provideInstance and gameLoader
    // declare.
    return provideInstance(module, lemuroidLibraryProvider, statesManagerProvider, savesManagerProvider, coreVariablesManagerProvider, retrogradeDatabaseProvider, savesCoherencyEngineProvider, directoriesManagerProvider, biosManagerProvider);
  }

  public static GameLoader provideInstance(LemuroidEngineModule.Companion instance,
      Provider<LemuroidLibrary> lemuroidLibraryProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<SavesManager> savesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<SavesCoherencyEngine> savesCoherencyEngineProvider,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<BiosManager> biosManagerProvider) {
    // Providers are read left to right: library, states, saves, core variables, then coherency
    // engine, directories and BIOS, with the database only wrapped. If any eager provider throws,
    // the ones after it are never asked and gameLoader is not called. For example, one get() makes
    // seven provider calls now. The database lookup waits for the loader's first Lazy.get(), which
    // is then memoized for that loader.
    return proxyGameLoader(instance, lemuroidLibraryProvider.get(), statesManagerProvider.get(), savesManagerProvider.get(), coreVariablesManagerProvider.get(), DoubleCheck.lazy(retrogradeDatabaseProvider), savesCoherencyEngineProvider.get(), directoriesManagerProvider.get(), biosManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_GameLoaderFactory create(
      LemuroidEngineModule.Companion instance, Provider<LemuroidLibrary> lemuroidLibraryProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<SavesManager> savesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<SavesCoherencyEngine> savesCoherencyEngineProvider,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<BiosManager> biosManagerProvider) {
    // Argument order must match the constructor. Since all types differ, a mismatch shows up as a
    // compile error.
    return new LemuroidEngineModule_Companion_GameLoaderFactory(instance, lemuroidLibraryProvider, statesManagerProvider, savesManagerProvider, coreVariablesManagerProvider, retrogradeDatabaseProvider, savesCoherencyEngineProvider, directoriesManagerProvider, biosManagerProvider);
  }

  public static GameLoader proxyGameLoader(LemuroidEngineModule.Companion instance,
      LemuroidLibrary lemuroidLibrary, StatesManager statesManager, SavesManager savesManager,
      CoreVariablesManager coreVariablesManager, Lazy<RetrogradeDatabase> retrogradeDatabase,
      SavesCoherencyEngine savesCoherencyEngine, DirectoriesManager directoriesManager,
      BiosManager biosManager) {
    // A null GameLoader throws a NullPointerException with this message instead of being handed to
    // the caller.
    return Preconditions.checkNotNull(instance.gameLoader(lemuroidLibrary, statesManager, savesManager, coreVariablesManager, retrogradeDatabase, savesCoherencyEngine, directoriesManager, biosManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
