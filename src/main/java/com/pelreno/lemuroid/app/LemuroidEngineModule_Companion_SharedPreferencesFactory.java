/*
 * Supplies SharedPreferences by resolving a Context and passing it to the companion module's
 * sharedPreferences method. get() forwards to provideInstance, which reads the context provider
 * and then calls proxySharedPreferences. The factory keeps only the module and the provider, so
 * every get() repeats the provider lookup and the module call.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_Companion_SharedPreferencesFactory(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider) {
    // The context provider is queried on every call rather than once at construction, so the value
    // depends on what the provider returns at that moment.
    return proxySharedPreferences(module, contextProvider.get());
  }

  public static LemuroidEngineModule_Companion_SharedPreferencesFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider) {
    return new LemuroidEngineModule_Companion_SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxySharedPreferences(LemuroidEngineModule.Companion instance,
      Context context) {
    // A null from sharedPreferences causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.sharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
