/*
 * Supplies CoresSelection by passing a Lazy wrapper around the SharedPreferences provider to the
 * static LemuroidEngineModule.coresSelection method. No module instance is held, and get() simply
 * forwards to provideInstance. The preferences are read only when CoresSelection first calls the
 * Lazy. Each get() builds a fresh Lazy and calls the module method again.
 */
package com.pelreno.lemuroid.app;

import android.content.SharedPreferences;

import com.pelreno.lemuroid.lib.core.CoresSelection;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_CoresSelectionFactory implements Factory<CoresSelection> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_CoresSelectionFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CoresSelection get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static CoresSelection provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Building the Lazy does not touch the provider. The first Lazy.get() resolves it, and later
    // calls return the stored value.
    return proxyCoresSelection(DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_CoresSelectionFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_CoresSelectionFactory(sharedPreferencesProvider);
  }

  public static CoresSelection proxyCoresSelection(Lazy<SharedPreferences> sharedPreferences) {
    // A null from coresSelection makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(LemuroidEngineModule.coresSelection(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
