/*
 * Supplies a StatesManager by resolving a DirectoriesManager and passing it to the companion
 * module's statesManager method. get() calls the static provideInstance, which does the provider
 * lookup and hands the result to proxyStatesManager. The static entry points allow construction
 * without a factory object. The factory stores no result, so each get() resolves the directories
 * manager and calls the module again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.saves.StatesManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_StatesManagerFactory implements Factory<StatesManager> {
  /**
   * Companion whose statesManager method performs the construction on each request.
   */
  private final LemuroidEngineModule.Companion module;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_Companion_StatesManagerFactory(
      LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StatesManager get() {
    return provideInstance(module, directoriesManagerProvider);
  }

  public static StatesManager provideInstance(LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return proxyStatesManager(module, directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_StatesManagerFactory create(
      LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_Companion_StatesManagerFactory(module, directoriesManagerProvider);
  }

  public static StatesManager proxyStatesManager(LemuroidEngineModule.Companion instance,
      DirectoriesManager directoriesManager) {
    // If statesManager returns null, checkNotNull throws NullPointerException with this message
    // rather than injecting null.
    return Preconditions.checkNotNull(instance.statesManager(directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
