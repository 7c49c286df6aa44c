/*
 * Supplies a StorageProvider from a Context alone through
 * LemuroidEngineModule.localSAFStorageProvider. Each get resolves the Context and calls the module
 * method again. A null result raises a NullPointerException with the given message.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_LocalSAFStorageProviderFactory implements Factory<StorageProvider> {
  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_LocalSAFStorageProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageProvider get() {
    return provideInstance(contextProvider);
  }

  public static StorageProvider provideInstance(Provider<Context> contextProvider) {
    return proxyLocalSAFStorageProvider(contextProvider.get());
  }

  public static LemuroidEngineModule_LocalSAFStorageProviderFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidEngineModule_LocalSAFStorageProviderFactory(contextProvider);
  }

  /**
   * Static entry for callers that already hold a Context. It adds only the null check.
   */
  public static StorageProvider proxyLocalSAFStorageProvider(Context context) {
    return Preconditions.checkNotNull(LemuroidEngineModule.localSAFStorageProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
