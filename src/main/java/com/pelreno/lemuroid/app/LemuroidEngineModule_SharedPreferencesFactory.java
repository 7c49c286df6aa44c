/*
 * Supplies SharedPreferences by passing a Context from the injected provider to
 * LemuroidEngineModule.sharedPreferences. get() delegates to provideInstance, which resolves the
 * Context and calls proxySharedPreferences, where a null result throws.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(contextProvider);
  }

  public static SharedPreferences provideInstance(Provider<Context> contextProvider) {
    // Nothing is cached here, so every get() calls the module method again with a freshly resolved
    // Context.
    return proxySharedPreferences(contextProvider.get());
  }

  public static LemuroidEngineModule_SharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidEngineModule_SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences proxySharedPreferences(Context context) {
    // A null from the module is rejected with this message.
    return Preconditions.checkNotNull(LemuroidEngineModule.sharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
