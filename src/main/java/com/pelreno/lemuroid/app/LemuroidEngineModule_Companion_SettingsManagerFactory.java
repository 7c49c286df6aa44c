/*
 * Supplies a SettingsManager by passing a Context and a deferred SharedPreferences to the
 * companion module's settingsManager method. get() goes through provideInstance, which resolves
 * the context straight away. The preferences provider is wrapped so it is read only when the
 * settings manager first asks for it. No result is held here, so each get() builds a new Lazy and
 * calls the module again.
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

public final class LemuroidEngineModule_Companion_SettingsManagerFactory implements Factory<SettingsManager> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_Companion_SettingsManagerFactory(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsManager get() {
    return provideInstance(module, contextProvider, sharedPreferencesProvider);
  }

  public static SettingsManager provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The Context is fetched now. DoubleCheck.lazy defers the SharedPreferences lookup until the
    // first Lazy.get() and returns that same value on later calls to this Lazy. Each
    // provideInstance call makes a separate Lazy.
    return proxySettingsManager(module, contextProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_Companion_SettingsManagerFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_Companion_SettingsManagerFactory(module, contextProvider, sharedPreferencesProvider);
  }

  public static SettingsManager proxySettingsManager(LemuroidEngineModule.Companion instance,
      Context context, Lazy<SharedPreferences> sharedPreferences) {
    // A null from settingsManager makes checkNotNull throw NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.settingsManager(context, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
