/*
 * Supplies a CoreVariablesManager by wrapping the SharedPreferences provider in a Lazy and passing
 * it to the static LemuroidEngineModule.coreVariablesManager method. Since the module method is
 * static, no module instance is held. get() forwards to provideInstance, which never reads the
 * preferences itself. They are read only when the manager first calls the Lazy.
 */
package com.pelreno.lemuroid.app;

import android.content.SharedPreferences;

import com.pelreno.lemuroid.lib.core.CoreVariablesManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_CoreVariablesManagerFactory implements Factory<CoreVariablesManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_CoreVariablesManagerFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CoreVariablesManager get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static CoreVariablesManager provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // DoubleCheck.lazy resolves the provider on the first Lazy.get() and returns that same value
    // afterwards. A new Lazy is created on every provideInstance call, so separate managers do not
    // share one Lazy.
    return proxyCoreVariablesManager(DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_CoreVariablesManagerFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_CoreVariablesManagerFactory(sharedPreferencesProvider);
  }

  public static CoreVariablesManager proxyCoreVariablesManager(
      Lazy<SharedPreferences> sharedPreferences) {
    // A null from coreVariablesManager makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(LemuroidEngineModule.coreVariablesManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
