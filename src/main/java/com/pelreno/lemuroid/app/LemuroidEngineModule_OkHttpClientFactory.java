/*
 * Supplies the OkHttpClient from LemuroidEngineModule.okHttpClient, which takes no dependencies. A
 * single stateless factory instance is therefore returned by every create call. Each get still
 * calls the module method again.
 */
package com.pelreno.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class LemuroidEngineModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private static final LemuroidEngineModule_OkHttpClientFactory INSTANCE = new LemuroidEngineModule_OkHttpClientFactory();

  @Override
  public OkHttpClient get() {
    return provideInstance();
  }

  public static OkHttpClient provideInstance() {
    return proxyOkHttpClient();
  }

  public static LemuroidEngineModule_OkHttpClientFactory create() {
    return INSTANCE;
  }

  public static OkHttpClient proxyOkHttpClient() {
    return Preconditions.checkNotNull(LemuroidEngineModule.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
