/*
 * Constructs a SettingsManager from a Context and SharedPreferences, with the preferences handed
 * over lazily. provideInstance resolves the Context at once but wraps the SharedPreferences
 * provider in DoubleCheck.lazy, so LemuroidEngineModule.settingsManager receives a Lazy it can
 * unwrap later. proxySettingsManager then rejects a null result.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_SettingsManagerFactory implements Factory<SettingsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_SettingsManagerFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsManager get() {
    return provideInstance(contextProvider, sharedPreferencesProvider);
  }

  public static SettingsManager provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // DoubleCheck.lazy holds off the preferences provider until Lazy.get() is first called and
    // returns that same instance afterwards. A SettingsManager that never reads preferences
    // therefore never triggers their creation, and each provideInstance call makes a new Lazy.
    return proxySettingsManager(contextProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_SettingsManagerFactory create(
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_SettingsManagerFactory(contextProvider, sharedPreferencesProvider);
  }

  public static SettingsManager proxySettingsManager(Context context,
      Lazy<SharedPreferences> sharedPreferencesLazy) {
    return Preconditions.checkNotNull(LemuroidEngineModule.settingsManager(context, sharedPreferencesLazy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
