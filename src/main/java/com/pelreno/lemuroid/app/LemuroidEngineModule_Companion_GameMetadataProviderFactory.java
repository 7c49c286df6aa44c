/*
 * Supplies a GameMetadataProvider by passing a LibretroDBManager, resolved when get() runs, to the
 * module's gameMetadataProvider method. get() delegates to provideInstance, which resolves the
 * manager, and then to proxyGameMetadataProvider, which rejects a null result. Only the module and
 * one provider are held, and each get() calls gameMetadataProvider again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.library.metadata.GameMetadataProvider;
import com.pelreno.lemuroid.metadata.libretrodb.db.LibretroDBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_GameMetadataProviderFactory implements Factory<GameMetadataProvider> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<LibretroDBManager> libretroDBManagerProvider;

  public LemuroidEngineModule_Companion_GameMetadataProviderFactory(
      LemuroidEngineModule.Companion module,
      Provider<LibretroDBManager> libretroDBManagerProvider) {
    this.module = module;
    this.libretroDBManagerProvider = libretroDBManagerProvider;
  }

  @Override
  public GameMetadataProvider get() {
    return provideInstance(module, libretroDBManagerProvider);
  }

  public static GameMetadataProvider provideInstance(LemuroidEngineModule.Companion instance,
      Provider<LibretroDBManager> libretroDBManagerProvider) {
    // The LibretroDBManager is requested on every call. Whether the same manager comes back each
    // time depends on how its provider is bound.
    return proxyGameMetadataProvider(instance, libretroDBManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_GameMetadataProviderFactory create(
      LemuroidEngineModule.Companion instance,
      Provider<LibretroDBManager> libretroDBManagerProvider) {
    return new LemuroidEngineModule_Companion_GameMetadataProviderFactory(instance, libretroDBManagerProvider);
  }

  public static GameMetadataProvider proxyGameMetadataProvider(LemuroidEngineModule.Companion instance,
      LibretroDBManager libretroDBManager) {
    // A null result from gameMetadataProvider throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.gameMetadataProvider(libretroDBManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
