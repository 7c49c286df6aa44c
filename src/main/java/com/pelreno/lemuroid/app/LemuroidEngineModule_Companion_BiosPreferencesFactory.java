/*
 * Supplies BiosPreferences to Dagger by calling biosPreferences on a
 * LemuroidEngineModule.Companion instance, with a BiosManager resolved from its provider. The
 * companion is supplied at construction and is passed explicitly from get through provideInstance
 * to proxyBiosPreferences. No result is kept, so every get makes a fresh call to the companion.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.tv.settings.BiosPreferences;
import com.pelreno.lemuroid.lib.bios.BiosManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_BiosPreferencesFactory implements Factory<BiosPreferences> {
  /**
   * This is the companion object that receives the biosPreferences call, and it is fixed when the
   * factory is created.
   */
  private final LemuroidEngineModule.Companion module;

  private final Provider<BiosManager> biosManagerProvider;

  public LemuroidEngineModule_Companion_BiosPreferencesFactory(
      LemuroidEngineModule.Companion module, Provider<BiosManager> biosManagerProvider) {
    this.module = module;
    this.biosManagerProvider = biosManagerProvider;
  }

  @Override
  public BiosPreferences get() {
    return provideInstance(module, biosManagerProvider);
  }

  public static BiosPreferences provideInstance(LemuroidEngineModule.Companion module,
      Provider<BiosManager> biosManagerProvider) {
    return proxyBiosPreferences(module, biosManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_BiosPreferencesFactory create(
      LemuroidEngineModule.Companion module, Provider<BiosManager> biosManagerProvider) {
    return new LemuroidEngineModule_Companion_BiosPreferencesFactory(module, biosManagerProvider);
  }

  /**
   * If the companion returns null, the call fails with a NullPointerException and this message
   * instead of injecting null.
   */
  public static BiosPreferences proxyBiosPreferences(LemuroidEngineModule.Companion instance,
      BiosManager biosManager) {
    return Preconditions.checkNotNull(instance.biosPreferences(biosManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
