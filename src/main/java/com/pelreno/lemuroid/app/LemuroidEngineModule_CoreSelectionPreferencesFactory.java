/*
 * Supplies CoresSelectionPreferences from the no-argument static
 * LemuroidEngineModule.coreSelectionPreferences method. The factory has no dependencies or state,
 * so create always returns one shared instance. Each get() still calls the module method again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.tv.settings.CoresSelectionPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LemuroidEngineModule_CoreSelectionPreferencesFactory implements Factory<CoresSelectionPreferences> {
  /**
   * A single stateless factory object is enough because get() reads no fields. create hands out
   * this one object instead of allocating a new one.
   */
  private static final LemuroidEngineModule_CoreSelectionPreferencesFactory INSTANCE = new LemuroidEngineModule_CoreSelectionPreferencesFactory();

  @Override
  public CoresSelectionPreferences get() {
    return provideInstance();
  }

  public static CoresSelectionPreferences provideInstance() {
    return proxyCoreSelectionPreferences();
  }

  public static LemuroidEngineModule_CoreSelectionPreferencesFactory create() {
    return INSTANCE;
  }

  public static CoresSelectionPreferences proxyCoreSelectionPreferences() {
    // A null from coreSelectionPreferences causes a NullPointerException with this message.
    return Preconditions.checkNotNull(LemuroidEngineModule.coreSelectionPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
