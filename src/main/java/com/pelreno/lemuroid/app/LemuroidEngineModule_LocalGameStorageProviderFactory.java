/*
 * Produces a StorageProvider from a Context and a DirectoriesManager through
 * LemuroidEngineModule.localGameStorageProvider. Both dependencies are resolved eagerly on each
 * get, so the DirectoriesManager exists before the module method runs. The factory is typed only
 * as StorageProvider, so the module method decides the concrete class returned. A null result
 * raises a NullPointerException.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.storage.DirectoriesManager;
import com.pelreno.lemuroid.lib.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_LocalGameStorageProviderFactory implements Factory<StorageProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_LocalGameStorageProviderFactory(Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.contextProvider = contextProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StorageProvider get() {
    return provideInstance(contextProvider, directoriesManagerProvider);
  }

  /**
   * The Context is fetched before the DirectoriesManager. Neither is wrapped in a Lazy, so a
   * failure building either stops the call before the module method.
   */
  public static StorageProvider provideInstance(Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return proxyLocalGameStorageProvider(contextProvider.get(), directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_LocalGameStorageProviderFactory create(
      Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_LocalGameStorageProviderFactory(contextProvider, directoriesManagerProvider);
  }

  public static StorageProvider proxyLocalGameStorageProvider(Context context,
      DirectoriesManager directoriesManager) {
    return Preconditions.checkNotNull(LemuroidEngineModule.localGameStorageProvider(context, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
