/*
 * Provides a StatesManager created by LemuroidEngineModule.statesManager from one
 * DirectoriesManager. get() goes through provideInstance, which resolves the stored provider, to
 * proxyStatesManager, which calls the module and rejects a null result.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.saves.StatesManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_StatesManagerFactory implements Factory<StatesManager> {
  /**
   * Stored unresolved, so the DirectoriesManager is obtained only once an instance is requested.
   */
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_StatesManagerFactory(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StatesManager get() {
    return provideInstance(directoriesManagerProvider);
  }

  public static StatesManager provideInstance(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // There is no caching: two get() calls mean two module calls.
    return proxyStatesManager(directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_StatesManagerFactory create(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_StatesManagerFactory(directoriesManagerProvider);
  }

  public static StatesManager proxyStatesManager(DirectoriesManager directoriesManager) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNull(LemuroidEngineModule.statesManager(directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
