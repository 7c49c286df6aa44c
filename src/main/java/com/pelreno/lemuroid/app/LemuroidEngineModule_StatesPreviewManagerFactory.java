/*
 * Produces a StatesPreviewManager from a DirectoriesManager through
 * LemuroidEngineModule.statesPreviewManager. The factory keeps only a provider. get() passes it to
 * provideInstance, which resolves it and calls proxyStatesPreviewManager, where the module result
 * is checked for null before being returned.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.saves.StatesPreviewManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_StatesPreviewManagerFactory implements Factory<StatesPreviewManager> {
  /**
   * The only dependency, read on each request rather than at construction.
   */
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_StatesPreviewManagerFactory(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StatesPreviewManager get() {
    return provideInstance(directoriesManagerProvider);
  }

  public static StatesPreviewManager provideInstance(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // Each call returns whatever the module produces for the freshly resolved DirectoriesManager,
    // and this class adds no scoping.
    return proxyStatesPreviewManager(directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_StatesPreviewManagerFactory create(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_StatesPreviewManagerFactory(directoriesManagerProvider);
  }

  public static StatesPreviewManager proxyStatesPreviewManager(
      DirectoriesManager directoriesManager) {
    // A null result throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(LemuroidEngineModule.statesPreviewManager(directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
