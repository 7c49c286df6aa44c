/*
 * Builds a CoreUpdater from a DirectoriesManager and a Retrofit instance via the static
 * LemuroidEngineModule.coreManager method. Because that method is called on the class itself, this
 * factory holds no module instance, and create takes only the two providers. get() forwards to
 * provideInstance, which resolves both providers eagerly and then calls proxyCoreManager. Nothing
 * is cached between calls.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.core.CoreUpdater;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LemuroidEngineModule_CoreManagerFactory implements Factory<CoreUpdater> {
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LemuroidEngineModule_CoreManagerFactory(
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<Retrofit> retrofitProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoreUpdater get() {
    return provideInstance(directoriesManagerProvider, retrofitProvider);
  }

  public static CoreUpdater provideInstance(
      Provider<DirectoriesManager> directoriesManagerProvider, Provider<Retrofit> retrofitProvider) {
    // The DirectoriesManager is resolved before the Retrofit instance. If either provider fails,
    // coreManager is not called.
    return proxyCoreManager(directoriesManagerProvider.get(), retrofitProvider.get());
  }

  public static LemuroidEngineModule_CoreManagerFactory create(
      Provider<DirectoriesManager> directoriesManagerProvider,
      Provider<Retrofit> retrofitProvider) {
    return new LemuroidEngineModule_CoreManagerFactory(directoriesManagerProvider, retrofitProvider);
  }

  public static CoreUpdater proxyCoreManager(DirectoriesManager directoriesManager,
      Retrofit retrofit) {
    // A null from coreManager makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(LemuroidEngineModule.coreManager(directoriesManager, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
