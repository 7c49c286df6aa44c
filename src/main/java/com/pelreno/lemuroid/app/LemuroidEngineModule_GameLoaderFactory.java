/*
 * Supplies a GameLoader to the Dagger graph by taking one instance from each of eight providers
 * and passing them to LemuroidEngineModule.gameLoader. get delegates to the static
 * provideInstance. That method resolves every provider at once except the RetrogradeDatabase one,
 * which it wraps in a Lazy so the database is reached only when the loader asks for it.
 * proxyGameLoader makes the module call and turns a null result into a NullPointerException. Each
 * get runs this whole chain again, so the factory itself caches nothing between calls.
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

public final class LemuroidEngineModule_GameLoaderFactory implements Factory<GameLoader> {
  /**
   * All eight provider fields are stored unresolved. They are queried only inside provideInstance,
   * so building the factory does not build any dependency.
   */
  private final Provider<LemuroidLibrary> lemuroidLibraryProvider;

  private final Provider<StatesManager> statesManagerProvider;

  private final Provider<SavesManager> savesManagerProvider;

  private final Provider<CoreVariablesManager> coreVariablesManagerProvider;

  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<SavesCoherencyEngine> savesCoherencyEngineProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private final Provider<BiosManager> biosManagerProvider;

  public LemuroidEngineModule_GameLoaderFactory(
      Provider<LemuroidLibrary> lemuroidLibraryProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<SavesManager> savesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<SavesCoherencyEngine> savesCoherencyEngineProvider,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<BiosManager> biosManagerProvider) {
    this.lemuroidLibraryProvider = lemuroidLibraryProvider;
    this.statesManagerProvider = statesManagerProvider;
    this.savesManagerProvider = savesManagerProvider;
    this.coreVariablesManagerProvider = coreVariablesManagerProvider;
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.savesCoherencyEngineProvider = savesCoherencyEngineProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
    this.biosManagerProvider = biosManagerProvider;
  }

  /**
   * Delegates to the static path, so code that already holds the providers can call
   * provideInstance directly and get the same result.
   */
  @Override
  public GameLoader get() {
    return provideInstance(lemuroidLibraryProvider, statesManagerProvider, savesManagerProvider, coreVariablesManagerProvider, retrogradeDatabaseProvider, savesCoherencyEngineProvider, directoriesManagerProvider, biosManagerProvider);
  }

  /**
   * Eager providers are called in argument order, from the library first to biosManager last. A
   * dependency that fails to build therefore stops the chain before any later provider is touched.
   */
  public static GameLoader provideInstance(
      Provider<LemuroidLibrary> lemuroidLibraryProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<SavesManager> savesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<SavesCoherencyEngine> savesCoherencyEngineProvider,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<BiosManager> biosManagerProvider) {
    // DoubleCheck.lazy does not call the database provider here. The first Lazy.get on the wrapper
    // resolves it, and later Lazy.get calls return that same instance.
    return proxyGameLoader(lemuroidLibraryProvider.get(), statesManagerProvider.get(), savesManagerProvider.get(), coreVariablesManagerProvider.get(), DoubleCheck.lazy(retrogradeDatabaseProvider), savesCoherencyEngineProvider.get(), directoriesManagerProvider.get(), biosManagerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get is called on the returned factory.
   */
  public static LemuroidEngineModule_GameLoaderFactory create(
      Provider<LemuroidLibrary> lemuroidLibraryProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<SavesManager> savesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<SavesCoherencyEngine> savesCoherencyEngineProvider,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<BiosManager> biosManagerProvider) {
    return new LemuroidEngineModule_GameLoaderFactory(lemuroidLibraryProvider, statesManagerProvider, savesManagerProvider, coreVariablesManagerProvider, retrogradeDatabaseProvider, savesCoherencyEngineProvider, directoriesManagerProvider, biosManagerProvider);
  }

  /**
   * Takes values that are already resolved, plus the database Lazy, so callers can pass their own
   * instances. checkNotNull rejects a null from the module method with the given message instead
   * of letting null into the graph.
   */
  public static GameLoader proxyGameLoader(LemuroidLibrary lemuroidLibrary,
      StatesManager statesManager, SavesManager savesManager,
      CoreVariablesManager coreVariablesManager, Lazy<RetrogradeDatabase> retrogradeDatabase,
      SavesCoherencyEngine savesCoherencyEngine, DirectoriesManager directoriesManager,
      BiosManager biosManager) {
    return Preconditions.checkNotNull(LemuroidEngineModule.gameLoader(lemuroidLibrary, statesManager, savesManager, coreVariablesManager, retrogradeDatabase, savesCoherencyEngine, directoriesManager, biosManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
