/*
 * Supplies a GamePadPreferencesHelper to Dagger by asking the module's Companion object to build
 * one from an InputDeviceManager. get delegates to provideInstance, which pulls the manager from
 * its provider and hands both to proxyGamePadPreferencesHelper. That method runs the module call
 * and checks its result for null.
 */
package com.pelreno.lemuroid.app.tv.settings;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TVSettingsActivity_Module_Companion_GamePadPreferencesHelperFactory
    implements Factory<GamePadPreferencesHelper> {
  /**
   * The Companion instance whose gamePadPreferencesHelper method is called on every get.
   */
  private final TVSettingsActivity.Module.Companion module;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  public TVSettingsActivity_Module_Companion_GamePadPreferencesHelperFactory(
      TVSettingsActivity.Module.Companion module,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.module = module;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public GamePadPreferencesHelper get() {
    return provideInstance(module, inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper provideInstance(
      TVSettingsActivity.Module.Companion module,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    // The manager is fetched afresh on each call and no result is cached here, so any sharing of
    // helpers comes from outside this class.
    return proxyGamePadPreferencesHelper(module, inputDeviceManagerProvider.get());
  }

  public static TVSettingsActivity_Module_Companion_GamePadPreferencesHelperFactory create(
      TVSettingsActivity.Module.Companion module,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVSettingsActivity_Module_Companion_GamePadPreferencesHelperFactory(
        module, inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper proxyGamePadPreferencesHelper(
      TVSettingsActivity.Module.Companion instance, InputDeviceManager inputDeviceManager) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of being handed on.
    return Preconditions.checkNotNull(
        instance.gamePadPreferencesHelper(inputDeviceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
