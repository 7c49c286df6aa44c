/*
 * Supplies a CoreUpdater to Dagger's object graph by delegating to the module's coreManager
 * method. A call to get() passes through provideInstance, which pulls a DirectoriesManager and a
 * Retrofit from their providers at call time. It then reaches proxyCoreManager, which rejects a
 * null result. The factory stores no result, so each get() resolves both dependencies again and
 * calls coreManager again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.core.CoreUpdater;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LemuroidEngineModule_Companion_CoreManagerFactory implements Factory<CoreUpdater> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LemuroidEngineModule_Companion_CoreManagerFactory(
      LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.directoriesManagerProvider = directoriesManagerProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoreUpdater get() {
    return provideInstance(module, directoriesManagerProvider, retrofitProvider);
  }

  /**
   * Dependencies are resolved left to right, the directories manager first and then Retrofit. If
   * the first provider throws, Retrofit is never requested and coreManager is not called.
   */
  public static CoreUpdater provideInstance(LemuroidEngineModule.Companion instance,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<Retrofit> retrofitProvider) {
    return proxyCoreManager(instance, directoriesManagerProvider.get(), retrofitProvider.get());
  }

  public static LemuroidEngineModule_Companion_CoreManagerFactory create(
      LemuroidEngineModule.Companion instance,
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<Retrofit> retrofitProvider) {
    return new LemuroidEngineModule_Companion_CoreManagerFactory(instance, directoriesManagerProvider, retrofitProvider);
  }

  public static CoreUpdater proxyCoreManager(LemuroidEngineModule.Companion instance,
      DirectoriesManager directoriesManager, Retrofit retrofit) {
    // If coreManager returns null, checkNotNull throws a NullPointerException with this message,
    // so null never reaches the graph.
    return Preconditions.checkNotNull(instance.coreManager(directoriesManager, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
