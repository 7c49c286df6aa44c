/*
 * Builds a LemuroidLibrary by calling lemuroidLibrary on the module companion, with dependencies
 * taken from injected providers. The constructor and create only store the module and the
 * providers; nothing is resolved until get, which goes through provideInstance and then
 * proxyLemuroidLibrary. The database and BIOS manager are fetched eagerly on each get. The storage
 * registry and metadata provider are handed over as lazy wrappers, so this factory never calls
 * their providers itself. A null from the module method becomes an exception rather than being
 * returned.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.bios.BiosManager;
import com.pelreno.lemuroid.lib.library.LemuroidLibrary;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;
import com.pelreno.lemuroid.lib.library.metadata.GameMetadataProvider;
import com.pelreno.lemuroid.lib.storage.StorageProviderRegistry;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_LemuroidLibraryFactory implements Factory<LemuroidLibrary> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<RetrogradeDatabase> dbProvider;

  private final Provider<StorageProviderRegistry> storageProviderRegistryProvider;

  private final Provider<GameMetadataProvider> gameMetadataProvider;

  private final Provider<BiosManager> biosManagerProvider;

  public LemuroidEngineModule_Companion_LemuroidLibraryFactory(LemuroidEngineModule.Companion module,
      Provider<RetrogradeDatabase> dbProvider,
      Provider<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider<GameMetadataProvider> gameMetadataProvider,
      Provider<BiosManager> biosManagerProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.storageProviderRegistryProvider = storageProviderRegistryProvider;
    this.gameMetadataProvider = gameMetadataProvider;
    this.biosManagerProvider = biosManagerProvider;
  }

  @Override
  public LemuroidLibrary get() {
    return provideInstance(module, dbProvider, storageProviderRegistryProvider, gameMetadataProvider, biosManagerProvider);
  }

  public static LemuroidLibrary provideInstance(LemuroidEngineModule.Companion module,
      Provider<RetrogradeDatabase> dbProvider,
      Provider<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider<GameMetadataProvider> gameMetadataProvider,
      Provider<BiosManager> biosManagerProvider) {
    // Arguments are evaluated left to right, so dbProvider.get() runs before
    // biosManagerProvider.get(). DoubleCheck.lazy wraps the other two providers so that each is
    // fetched at most once per returned Lazy, on its first get. A fresh pair of Lazy wrappers is
    // made on every call here.
    return proxyLemuroidLibrary(module, dbProvider.get(), DoubleCheck.lazy(storageProviderRegistryProvider), DoubleCheck.lazy(gameMetadataProvider), biosManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_LemuroidLibraryFactory create(
      LemuroidEngineModule.Companion module, Provider<RetrogradeDatabase> dbProvider,
      Provider<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider<GameMetadataProvider> gameMetadataProvider,
      Provider<BiosManager> biosManagerProvider) {
    return new LemuroidEngineModule_Companion_LemuroidLibraryFactory(module, dbProvider, storageProviderRegistryProvider, gameMetadataProvider, biosManagerProvider);
  }

  public static LemuroidLibrary proxyLemuroidLibrary(LemuroidEngineModule.Companion instance,
      RetrogradeDatabase retrogradeDb, Lazy<StorageProviderRegistry> storageProviderRegistry,
      Lazy<GameMetadataProvider> gameMetadataProvider, BiosManager biosManager) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so callers never receive a null library.
    return Preconditions.checkNotNull(instance.lemuroidLibrary(retrogradeDb, storageProviderRegistry, gameMetadataProvider, biosManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
