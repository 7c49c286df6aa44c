/*
 * Supplies an OkHttpClient from the module companion's okHttpClient method, which takes no
 * arguments, so the factory holds only the module. Each get goes through provideInstance and
 * proxyOkHttpClient and calls the module method again; this factory itself keeps no client between
 * calls, and a null return throws.
 */
package com.pelreno.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class LemuroidEngineModule_Companion_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final LemuroidEngineModule.Companion module;

  public LemuroidEngineModule_Companion_OkHttpClientFactory(LemuroidEngineModule.Companion module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(LemuroidEngineModule.Companion module) {
    return proxyOkHttpClient(module);
  }

  public static LemuroidEngineModule_Companion_OkHttpClientFactory create(
      LemuroidEngineModule.Companion module) {
    return new LemuroidEngineModule_Companion_OkHttpClientFactory(module);
  }

  public static OkHttpClient proxyOkHttpClient(LemuroidEngineModule.Companion instance) {
    return Preconditions.checkNotNull(instance.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
