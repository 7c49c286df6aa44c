/*
 * Supplies a CoresSelection through the module's coresSelection method, handing it
 * SharedPreferences as a Lazy. get() delegates to provideInstance, which wraps the provider, and
 * then to proxyCoresSelection, which checks the result for null. No instance is kept, so every
 * get() call builds a new Lazy and calls coresSelection again.
 */
package com.pelreno.lemuroid.app;

import android.content.SharedPreferences;

import com.pelreno.lemuroid.lib.core.CoresSelection;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_CoresSelectionFactory implements Factory<CoresSelection> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_Companion_CoresSelectionFactory(LemuroidEngineModule.Companion module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CoresSelection get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static CoresSelection provideInstance(LemuroidEngineModule.Companion instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Wrapping defers the SharedPreferences lookup until coresSelection's result first asks for
    // it. Building the CoresSelection therefore does not itself touch preferences.
    return proxyCoresSelection(instance, DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_Companion_CoresSelectionFactory create(
      LemuroidEngineModule.Companion instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_Companion_CoresSelectionFactory(instance, sharedPreferencesProvider);
  }

  public static CoresSelection proxyCoresSelection(LemuroidEngineModule.Companion instance,
      Lazy<SharedPreferences> sharedPreferences) {
    // A null return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.coresSelection(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
