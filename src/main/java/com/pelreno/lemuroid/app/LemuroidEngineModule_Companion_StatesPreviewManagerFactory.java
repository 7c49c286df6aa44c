/*
 * Supplies a StatesPreviewManager by resolving a DirectoriesManager and passing it to the
 * companion module's statesPreviewManager method. get() goes through provideInstance, which
 * resolves the provider and then calls proxyStatesPreviewManager. The static entry points let
 * callers skip the factory object. No value is cached, so each get() repeats the provider lookup
 * and the module call.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.saves.StatesPreviewManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_StatesPreviewManagerFactory implements Factory<StatesPreviewManager> {
  private final LemuroidEngineModule.Companion module;

  /**
   * Source of the DirectoriesManager, queried again on every provideInstance call rather than once
   * at construction.
   */
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_Companion_StatesPreviewManagerFactory(
      LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StatesPreviewManager get() {
    return provideInstance(module, directoriesManagerProvider);
  }

  public static StatesPreviewManager provideInstance(LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return proxyStatesPreviewManager(module, directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_StatesPreviewManagerFactory create(
      LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_Companion_StatesPreviewManagerFactory(module, directoriesManagerProvider);
  }

  public static StatesPreviewManager proxyStatesPreviewManager(
      LemuroidEngineModule.Companion instance, DirectoriesManager directoriesManager) {
    // A null from statesPreviewManager makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.statesPreviewManager(directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
