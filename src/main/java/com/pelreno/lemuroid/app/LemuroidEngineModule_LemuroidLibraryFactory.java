/*
 * Supplies the LemuroidLibrary by combining a RetrogradeDatabase, a StorageProviderRegistry, a
 * GameMetadataProvider and a BiosManager through LemuroidEngineModule.lemuroidLibrary. The
 * database and BiosManager are resolved at once in provideInstance. The registry and the metadata
 * provider are wrapped in Lazy, so whatever builds them runs only when the library first asks for
 * them. A null library raises a NullPointerException with the given message.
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

public final class LemuroidEngineModule_LemuroidLibraryFactory implements Factory<LemuroidLibrary> {
  private final Provider<RetrogradeDatabase> dbProvider;

  private final Provider<StorageProviderRegistry> storageProviderRegistryProvider;

  /**
   * This field holds a Provider, not a GameMetadataProvider instance. provideInstance wraps it in
   * a Lazy rather than calling it directly.
   */
  private final Provider<GameMetadataProvider> gameMetadataProvider;

  private final Provider<BiosManager> biosManagerProvider;

  public LemuroidEngineModule_LemuroidLibraryFactory(Provider<RetrogradeDatabase> dbProvider,
      Provider<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider<GameMetadataProvider> gameMetadataProvider,
      Provider<BiosManager> biosManagerProvider) {
    this.dbProvider = dbProvider;
    this.storageProviderRegistryProvider = storageProviderRegistryProvider;
    this.gameMetadataProvider = gameMetadataProvider;
    this.biosManagerProvider = biosManagerProvider;
  }

  @Override
  public LemuroidLibrary get() {
    return provideInstance(dbProvider, storageProviderRegistryProvider, gameMetadataProvider, biosManagerProvider);
  }

  public static LemuroidLibrary provideInstance(Provider<RetrogradeDatabase> dbProvider,
      Provider<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider<GameMetadataProvider> gameMetadataProvider,
      Provider<BiosManager> biosManagerProvider) {
    // Only the eager values follow argument order: dbProvider.get runs before
    // biosManagerProvider.get. Each DoubleCheck.lazy wrapper resolves its provider on the first
    // Lazy.get and returns that cached instance on later calls.
    return proxyLemuroidLibrary(dbProvider.get(), DoubleCheck.lazy(storageProviderRegistryProvider), DoubleCheck.lazy(gameMetadataProvider), biosManagerProvider.get());
  }

  public static LemuroidEngineModule_LemuroidLibraryFactory create(
      Provider<RetrogradeDatabase> dbProvider,
      Provider<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider<GameMetadataProvider> gameMetadataProvider,
      Provider<BiosManager> biosManagerProvider) {
    return new LemuroidEngineModule_LemuroidLibraryFactory(dbProvider, storageProviderRegistryProvider, gameMetadataProvider, biosManagerProvider);
  }

  /**
   * Passes the Lazy wrappers through unchanged, so a caller can supply its own. Only the returned
   * library is null-checked.
   */
  public static LemuroidLibrary proxyLemuroidLibrary(RetrogradeDatabase db,
      Lazy<StorageProviderRegistry> storageProviderRegistry,
      Lazy<GameMetadataProvider> gameMetadataProvider, BiosManager biosManager) {
    return Preconditions.checkNotNull(LemuroidEngineModule.lemuroidLibrary(db, storageProviderRegistry, gameMetadataProvider, biosManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
