/*
 * Assembles a StorageProviderRegistry from a Context and a set of StorageProvider values, passing
 * both to LemuroidEngineModule.gameStorageProviderRegistry. Both providers are resolved on each
 * get, so the registry receives whatever set the graph supplies at that moment. A null registry
 * raises a NullPointerException with the given message.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.storage.StorageProvider;
import com.pelreno.lemuroid.lib.storage.StorageProviderRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class LemuroidEngineModule_GameStorageProviderRegistryFactory implements Factory<StorageProviderRegistry> {
  private final Provider<Context> contextProvider;

  /**
   * The whole set arrives from a single provider. An empty set still reaches the module method
   * unchanged, because nothing here checks its size.
   */
  private final Provider<Set<StorageProvider>> providersProvider;

  public LemuroidEngineModule_GameStorageProviderRegistryFactory(
      Provider<Context> contextProvider,
      Provider<Set<StorageProvider>> providersProvider) {
    this.contextProvider = contextProvider;
    this.providersProvider = providersProvider;
  }

  @Override
  public StorageProviderRegistry get() {
    return provideInstance(contextProvider, providersProvider);
  }

  public static StorageProviderRegistry provideInstance(Provider<Context> contextProvider,
      Provider<Set<StorageProvider>> providersProvider) {
    return proxyGameStorageProviderRegistry(contextProvider.get(), providersProvider.get());
  }

  public static LemuroidEngineModule_GameStorageProviderRegistryFactory create(
      Provider<Context> contextProvider, Provider<Set<StorageProvider>> providersProvider) {
    return new LemuroidEngineModule_GameStorageProviderRegistryFactory(contextProvider, providersProvider);
  }

  /**
   * Static entry for callers that already hold a Context and a provider set. It performs only the
   * null check on the returned registry.
   */
  public static StorageProviderRegistry proxyGameStorageProviderRegistry(Context context,
      Set<StorageProvider> providers) {
    return Preconditions.checkNotNull(LemuroidEngineModule.gameStorageProviderRegistry(context, providers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
