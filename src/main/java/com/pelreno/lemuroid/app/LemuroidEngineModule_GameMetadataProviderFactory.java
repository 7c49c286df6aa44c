/*
 * Builds a GameMetadataProvider from a LibretroDBManager through
 * LemuroidEngineModule.gameMetadataProvider. Each get resolves the manager provider again and
 * hands the instance on. proxyGameMetadataProvider raises a NullPointerException if the module
 * method returns null.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.library.metadata.GameMetadataProvider;
import com.pelreno.lemuroid.metadata.libretrodb.db.LibretroDBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_GameMetadataProviderFactory implements Factory<GameMetadataProvider> {
  private final Provider<LibretroDBManager> libretroDBManagerProvider;

  public LemuroidEngineModule_GameMetadataProviderFactory(
      Provider<LibretroDBManager> libretroDBManagerProvider) {
    this.libretroDBManagerProvider = libretroDBManagerProvider;
  }

  @Override
  public GameMetadataProvider get() {
    return provideInstance(libretroDBManagerProvider);
  }

  /**
   * Resolves the LibretroDBManager eagerly rather than through a Lazy. The manager is therefore
   * built before the module method runs, even if the metadata provider never uses it.
   */
  public static GameMetadataProvider provideInstance(
      Provider<LibretroDBManager> libretroDBManagerProvider) {
    return proxyGameMetadataProvider(libretroDBManagerProvider.get());
  }

  public static LemuroidEngineModule_GameMetadataProviderFactory create(
      Provider<LibretroDBManager> libretroDBManagerProvider) {
    return new LemuroidEngineModule_GameMetadataProviderFactory(libretroDBManagerProvider);
  }

  /**
   * Callers that already hold a manager can call this directly. It adds only the null check on the
   * result.
   */
  public static GameMetadataProvider proxyGameMetadataProvider(
      LibretroDBManager libretroDBManager) {
    return Preconditions.checkNotNull(LemuroidEngineModule.gameMetadataProvider(libretroDBManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
