/*
 * Supplies an InputDeviceManager built from a Context and SharedPreferences through
 * LemuroidEngineModule.inputDeviceManager. The Context is resolved on each get. SharedPreferences
 * is passed as a Lazy, so it is fetched only when the manager first calls get on it. A null
 * manager raises a NullPointerException.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_InputDeviceManagerFactory implements Factory<InputDeviceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_InputDeviceManagerFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public InputDeviceManager get() {
    return provideInstance(contextProvider, sharedPreferencesProvider);
  }

  public static InputDeviceManager provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // DoubleCheck.lazy memoizes: the first Lazy.get calls the provider, and later calls return
    // that same preferences instance. Each factory get still creates a new Lazy wrapper, so the
    // memoized value is per manager.
    return proxyInputDeviceManager(contextProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_InputDeviceManagerFactory create(
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_InputDeviceManagerFactory(contextProvider, sharedPreferencesProvider);
  }

  /**
   * Accepts a ready-made Lazy, so a caller decides when the preferences are loaded.
   */
  public static InputDeviceManager proxyInputDeviceManager(Context context,
      Lazy<SharedPreferences> sharedPreferences) {
    return Preconditions.checkNotNull(LemuroidEngineModule.inputDeviceManager(context, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
