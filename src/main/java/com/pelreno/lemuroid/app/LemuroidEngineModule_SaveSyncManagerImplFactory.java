/*
 * Creates a SaveSyncManagerImpl from a Context and a DirectoriesManager, both supplied through
 * providers captured at construction. get() forwards to the static provideInstance, which resolves
 * the two providers and calls proxySaveSyncManagerImpl. That method invokes
 * LemuroidEngineModule.saveSyncManagerImpl and refuses a null result.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.ext.feature.savesync.SaveSyncManagerImpl;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_SaveSyncManagerImplFactory implements Factory<SaveSyncManagerImpl> {
  /**
   * Held as a Provider, so the Context is obtained only when an instance is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_SaveSyncManagerImplFactory(Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.contextProvider = contextProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SaveSyncManagerImpl get() {
    return provideInstance(contextProvider, directoriesManagerProvider);
  }

  public static SaveSyncManagerImpl provideInstance(Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // The Context is resolved before the DirectoriesManager, matching the parameter order of the
    // module method.
    return proxySaveSyncManagerImpl(contextProvider.get(), directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_SaveSyncManagerImplFactory create(
      Provider<Context> contextProvider, Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_SaveSyncManagerImplFactory(contextProvider, directoriesManagerProvider);
  }

  public static SaveSyncManagerImpl proxySaveSyncManagerImpl(Context context,
      DirectoriesManager directoriesManager) {
    // Static, so callers that already hold resolved values can call it without going through
    // providers.
    return Preconditions.checkNotNull(LemuroidEngineModule.saveSyncManagerImpl(context, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
