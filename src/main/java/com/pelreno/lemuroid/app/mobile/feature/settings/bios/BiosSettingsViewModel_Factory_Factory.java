/*
 * Supplies BiosSettingsViewModel.Factory objects to Dagger. Each get() call takes a BiosManager
 * from the held provider and wraps it in a new Factory. newFactory does the same with a
 * BiosManager the caller already has.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings.bios;

import com.pelreno.lemuroid.lib.bios.BiosManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiosSettingsViewModel_Factory_Factory implements Factory<BiosSettingsViewModel.Factory> {
  private final Provider<BiosManager> biosManagerProvider;

  public BiosSettingsViewModel_Factory_Factory(Provider<BiosManager> biosManagerProvider) {
    this.biosManagerProvider = biosManagerProvider;
  }

  @Override
  public BiosSettingsViewModel.Factory get() {
    return provideInstance(biosManagerProvider);
  }

  public static BiosSettingsViewModel.Factory provideInstance(
      Provider<BiosManager> biosManagerProvider) {
    // A new Factory is made on every call, and the provider's scope decides whether callers share
    // one BiosManager.
    return new BiosSettingsViewModel.Factory(biosManagerProvider.get());
  }

  public static BiosSettingsViewModel_Factory_Factory create(
      Provider<BiosManager> biosManagerProvider) {
    return new BiosSettingsViewModel_Factory_Factory(biosManagerProvider);
  }

  public static BiosSettingsViewModel.Factory newFactory(BiosManager biosManager) {
    return new BiosSettingsViewModel.Factory(biosManager);
  }
}
