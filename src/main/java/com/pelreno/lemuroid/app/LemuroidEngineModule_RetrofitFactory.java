/*
 * Supplies the Retrofit instance from LemuroidEngineModule.retrofit(). get, provideInstance and
 * proxyRetrofit chain down to one module call with a null check, and because there are no
 * dependencies create() returns one shared factory.
 */
package com.pelreno.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class LemuroidEngineModule_RetrofitFactory implements Factory<Retrofit> {
  private static final LemuroidEngineModule_RetrofitFactory INSTANCE = new LemuroidEngineModule_RetrofitFactory();

  @Override
  public Retrofit get() {
    return provideInstance();
  }

  public static Retrofit provideInstance() {
    return proxyRetrofit();
  }

  public static LemuroidEngineModule_RetrofitFactory create() {
    return INSTANCE;
  }

  public static Retrofit proxyRetrofit() {
    // Every call reaches the module method again, since nothing here caches the result; a null
    // return makes checkNotNull throw.
    return Preconditions.checkNotNull(LemuroidEngineModule.retrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
