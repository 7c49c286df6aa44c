/*
 * Supplies a SaveSyncManagerImpl, bound as that concrete type, by calling saveSyncManagerImpl on
 * the module companion with a Context and a DirectoriesManager. The factory keeps the module and
 * two providers and resolves neither until get. Each get then fetches the Context, then the
 * DirectoriesManager, and passes both through proxySaveSyncManagerImpl to the module; checkNotNull
 * rejects a null result.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.ext.feature.savesync.SaveSyncManagerImpl;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_SaveSyncManagerImplFactory implements Factory<SaveSyncManagerImpl> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_Companion_SaveSyncManagerImplFactory(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SaveSyncManagerImpl get() {
    return provideInstance(module, contextProvider, directoriesManagerProvider);
  }

  public static SaveSyncManagerImpl provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider, Provider<DirectoriesManager> directoriesManagerProvider) {
    // Both providers are queried on every call, so unless they return shared instances, each new
    // manager gets freshly provided dependencies.
    return proxySaveSyncManagerImpl(module, contextProvider.get(), directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_SaveSyncManagerImplFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_Companion_SaveSyncManagerImplFactory(module, contextProvider, directoriesManagerProvider);
  }

  public static SaveSyncManagerImpl proxySaveSyncManagerImpl(LemuroidEngineModule.Companion instance,
      Context context, DirectoriesManager directoriesManager) {
    // A NullPointerException with this message replaces a null return, so get never yields null.
    return Preconditions.checkNotNull(instance.saveSyncManagerImpl(context, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
