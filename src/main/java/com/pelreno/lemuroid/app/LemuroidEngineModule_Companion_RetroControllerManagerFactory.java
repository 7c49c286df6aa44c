/*
 * Supplies a ControllerConfigsManager through the module companion's retroControllerManager
 * method, passing SharedPreferences wrapped as a Lazy. The factory stores the module and the
 * preferences provider. get runs provideInstance, which builds the Lazy, and then
 * proxyRetroControllerManager, which calls the module and throws if it returns null. The
 * preferences provider is not called while the manager is built, only when the manager first reads
 * the Lazy.
 */
package com.pelreno.lemuroid.app;

import android.content.SharedPreferences;

import com.pelreno.lemuroid.app.shared.settings.ControllerConfigsManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_RetroControllerManagerFactory implements Factory<ControllerConfigsManager> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_Companion_RetroControllerManagerFactory(
      LemuroidEngineModule.Companion module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ControllerConfigsManager get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static ControllerConfigsManager provideInstance(LemuroidEngineModule.Companion module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // A new DoubleCheck wrapper is made per call, so each manager fetches and caches its own
    // SharedPreferences value at most once.
    return proxyRetroControllerManager(module, DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_Companion_RetroControllerManagerFactory create(
      LemuroidEngineModule.Companion module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_Companion_RetroControllerManagerFactory(module, sharedPreferencesProvider);
  }

  public static ControllerConfigsManager proxyRetroControllerManager(
      LemuroidEngineModule.Companion instance, Lazy<SharedPreferences> sharedPreferences) {
    return Preconditions.checkNotNull(instance.retroControllerManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
