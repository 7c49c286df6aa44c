/*
 * Supplies a StorageProvider from the module companion's localSAFStorageProvider method, which
 * takes only a Context. The factory keeps just the module and the Context provider. get resolves
 * the Context and hands it on through provideInstance and proxyLocalSAFStorageProvider, so the
 * module method is called again on every get and nothing is kept between calls.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_LocalSAFStorageProviderFactory implements Factory<StorageProvider> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_Companion_LocalSAFStorageProviderFactory(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageProvider get() {
    return provideInstance(module, contextProvider);
  }

  public static StorageProvider provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider) {
    return proxyLocalSAFStorageProvider(module, contextProvider.get());
  }

  public static LemuroidEngineModule_Companion_LocalSAFStorageProviderFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider) {
    return new LemuroidEngineModule_Companion_LocalSAFStorageProviderFactory(module, contextProvider);
  }

  public static StorageProvider proxyLocalSAFStorageProvider(
      LemuroidEngineModule.Companion instance, Context context) {
    // A null result is never passed on; checkNotNull throws a NullPointerException with this
    // message instead.
    return Preconditions.checkNotNull(instance.localSAFStorageProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
