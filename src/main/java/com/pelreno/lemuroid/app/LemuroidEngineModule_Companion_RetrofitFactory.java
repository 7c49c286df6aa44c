/*
 * Supplies a Retrofit instance from the module companion's retrofit method, which takes no
 * arguments; the factory stores only the module. Every get reaches the module through
 * provideInstance and proxyRetrofit, with no caching here, and a null return is turned into a
 * NullPointerException.
 */
package com.pelreno.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class LemuroidEngineModule_Companion_RetrofitFactory implements Factory<Retrofit> {
  private final LemuroidEngineModule.Companion module;

  public LemuroidEngineModule_Companion_RetrofitFactory(LemuroidEngineModule.Companion module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(LemuroidEngineModule.Companion module) {
    return proxyRetrofit(module);
  }

  public static LemuroidEngineModule_Companion_RetrofitFactory create(
      LemuroidEngineModule.Companion module) {
    return new LemuroidEngineModule_Companion_RetrofitFactory(module);
  }

  public static Retrofit proxyRetrofit(LemuroidEngineModule.Companion instance) {
    return Preconditions.checkNotNull(instance.retrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
