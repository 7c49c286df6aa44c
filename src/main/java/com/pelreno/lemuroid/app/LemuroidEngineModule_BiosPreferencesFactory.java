/*
 * Supplies BiosPreferences to Dagger by resolving a BiosManager from its provider and passing it
 * to the static LemuroidEngineModule.biosPreferences method. The path runs from get to
 * provideInstance to proxyBiosPreferences, and each get repeats the module call because nothing is
 * cached here.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.tv.settings.BiosPreferences;
import com.pelreno.lemuroid.lib.bios.BiosManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_BiosPreferencesFactory implements Factory<BiosPreferences> {
  private final Provider<BiosManager> biosManagerProvider;

  public LemuroidEngineModule_BiosPreferencesFactory(Provider<BiosManager> biosManagerProvider) {
    this.biosManagerProvider = biosManagerProvider;
  }

  @Override
  public BiosPreferences get() {
    return provideInstance(biosManagerProvider);
  }

  public static BiosPreferences provideInstance(Provider<BiosManager> biosManagerProvider) {
    return proxyBiosPreferences(biosManagerProvider.get());
  }

  public static LemuroidEngineModule_BiosPreferencesFactory create(
      Provider<BiosManager> biosManagerProvider) {
    return new LemuroidEngineModule_BiosPreferencesFactory(biosManagerProvider);
  }

  /**
   * Fails with a NullPointerException and this message if the module method returns null, since
   * the binding is not nullable.
   */
  public static BiosPreferences proxyBiosPreferences(BiosManager biosManager) {
    return Preconditions.checkNotNull(LemuroidEngineModule.biosPreferences(biosManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
