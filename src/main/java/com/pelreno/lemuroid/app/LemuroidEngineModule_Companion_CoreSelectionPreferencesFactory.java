/*
 * Supplies CoresSelectionPreferences by calling the module's coreSelectionPreferences method. That
 * method takes no dependencies, so the factory holds only the module instance. Each get() calls
 * the method again, and nothing is cached here.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.tv.settings.CoresSelectionPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LemuroidEngineModule_Companion_CoreSelectionPreferencesFactory implements Factory<CoresSelectionPreferences> {
  private final LemuroidEngineModule.Companion module;

  public LemuroidEngineModule_Companion_CoreSelectionPreferencesFactory(
      LemuroidEngineModule.Companion module) {
    this.module = module;
  }

  @Override
  public CoresSelectionPreferences get() {
    return provideInstance(module);
  }

  public static CoresSelectionPreferences provideInstance(LemuroidEngineModule.Companion instance) {
    return proxyCoreSelectionPreferences(instance);
  }

  public static LemuroidEngineModule_Companion_CoreSelectionPreferencesFactory create(
      LemuroidEngineModule.Companion instance) {
    return new LemuroidEngineModule_Companion_CoreSelectionPreferencesFactory(instance);
  }

  public static CoresSelectionPreferences proxyCoreSelectionPreferences(
      LemuroidEngineModule.Companion instance) {
    // A null result throws a NullPointerException carrying this message, so callers of get() never
    // receive null.
    return Preconditions.checkNotNull(instance.coreSelectionPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
