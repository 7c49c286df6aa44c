/*
 * Supplies a CoreVariablesManager from the module's coreVariablesManager method. It passes
 * SharedPreferences wrapped in a Lazy rather than as a resolved value. A call runs from get()
 * through provideInstance to proxyCoreVariablesManager, where a null result is rejected.
 */
package com.pelreno.lemuroid.app;

import android.content.SharedPreferences;

import com.pelreno.lemuroid.lib.core.CoreVariablesManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_CoreVariablesManagerFactory implements Factory<CoreVariablesManager> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_Companion_CoreVariablesManagerFactory(
      LemuroidEngineModule.Companion module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CoreVariablesManager get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static CoreVariablesManager provideInstance(LemuroidEngineModule.Companion instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // DoubleCheck.lazy holds off the provider's get() until the manager first calls Lazy.get(),
    // and later calls return that same SharedPreferences. A fresh Lazy is built on every
    // provideInstance call, so the memoized value is shared by one manager only.
    return proxyCoreVariablesManager(instance, DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_Companion_CoreVariablesManagerFactory create(
      LemuroidEngineModule.Companion instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_Companion_CoreVariablesManagerFactory(instance, sharedPreferencesProvider);
  }

  public static CoreVariablesManager proxyCoreVariablesManager(LemuroidEngineModule.Companion instance,
      Lazy<SharedPreferences> sharedPreferences) {
    // A null from coreVariablesManager throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.coreVariablesManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
