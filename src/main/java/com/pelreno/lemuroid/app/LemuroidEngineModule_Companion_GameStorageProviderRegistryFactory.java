/*
 * Supplies a StorageProviderRegistry by giving the module's gameStorageProviderRegistry method a
 * Context and a set of StorageProvider objects. Both are resolved when get() runs. get() leads
 * through provideInstance to proxyGameStorageProviderRegistry, where a null result is rejected.
 * The factory holds no registry of its own, so every get() requests the set again and builds
 * through the module again.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.storage.StorageProvider;
import com.pelreno.lemuroid.lib.storage.StorageProviderRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_GameStorageProviderRegistryFactory implements Factory<StorageProviderRegistry> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  /**
   * Provider of the whole set, not of single providers. The set's contents come from whatever
   * bindings feed it.
   */
  private final Provider<Set<StorageProvider>> providersProvider;

  public LemuroidEngineModule_Companion_GameStorageProviderRegistryFactory(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<Set<StorageProvider>> providersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.providersProvider = providersProvider;
  }

  @Override
  public StorageProviderRegistry get() {
    return provideInstance(module, contextProvider, providersProvider);
  }

  public static StorageProviderRegistry provideInstance(LemuroidEngineModule.Companion instance,
      Provider<Context> contextProvider, Provider<Set<StorageProvider>> providersProvider) {
    // The set is passed on as received, and this factory neither inspects it nor rejects an empty
    // one.
    return proxyGameStorageProviderRegistry(instance, contextProvider.get(), providersProvider.get());
  }

  public static LemuroidEngineModule_Companion_GameStorageProviderRegistryFactory create(
      LemuroidEngineModule.Companion instance, Provider<Context> contextProvider,
      Provider<Set<StorageProvider>> providersProvider) {
    return new LemuroidEngineModule_Companion_GameStorageProviderRegistryFactory(instance, contextProvider, providersProvider);
  }

  public static StorageProviderRegistry proxyGameStorageProviderRegistry(
      LemuroidEngineModule.Companion instance, Context context, Set<StorageProvider> providers) {
    // If gameStorageProviderRegistry returns null, this throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.gameStorageProviderRegistry(context, providers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
