/*
 * Supplies the local game StorageProvider by calling localGameStorageProvider on the module
 * companion with a Context and a DirectoriesManager. The fields only hold the module and two
 * providers. Both providers are queried on every get, Context first and then DirectoriesManager,
 * and their values go straight to the module method. The result is bound as the general
 * StorageProvider type, and a null from the module raises an exception.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.storage.DirectoriesManager;
import com.pelreno.lemuroid.lib.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_LocalGameStorageProviderFactory implements Factory<StorageProvider> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_Companion_LocalGameStorageProviderFactory(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StorageProvider get() {
    return provideInstance(module, contextProvider, directoriesManagerProvider);
  }

  public static StorageProvider provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider, Provider<DirectoriesManager> directoriesManagerProvider) {
    // Both dependencies are resolved eagerly here, not wrapped as Lazy, so the DirectoriesManager
    // is obtained before the module method runs, whether or not that method uses it.
    return proxyLocalGameStorageProvider(module, contextProvider.get(), directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_LocalGameStorageProviderFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_Companion_LocalGameStorageProviderFactory(module, contextProvider, directoriesManagerProvider);
  }

  public static StorageProvider proxyLocalGameStorageProvider(
      LemuroidEngineModule.Companion instance, Context context,
      DirectoriesManager directoriesManager) {
    return Preconditions.checkNotNull(instance.localGameStorageProvider(context, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
