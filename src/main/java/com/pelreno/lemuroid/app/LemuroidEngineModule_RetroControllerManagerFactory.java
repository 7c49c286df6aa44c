/*
 * Supplies a ControllerConfigsManager through LemuroidEngineModule.retroControllerManager, passing
 * SharedPreferences as a Lazy. The preferences are resolved only when the manager first needs them
 * and are reused after that. A null result raises a NullPointerException with the given message.
 */
package com.pelreno.lemuroid.app;

import android.content.SharedPreferences;

import com.pelreno.lemuroid.app.shared.settings.ControllerConfigsManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_RetroControllerManagerFactory implements Factory<ControllerConfigsManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_RetroControllerManagerFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ControllerConfigsManager get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static ControllerConfigsManager provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // A new DoubleCheck wrapper is made on every get, so the memoized preferences are held only
    // within one manager's Lazy, not across managers.
    return proxyRetroControllerManager(DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_RetroControllerManagerFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_RetroControllerManagerFactory(sharedPreferencesProvider);
  }

  public static ControllerConfigsManager proxyRetroControllerManager(
      Lazy<SharedPreferences> sharedPreferences) {
    return Preconditions.checkNotNull(LemuroidEngineModule.retroControllerManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
