/*
 * Provides a GamePadPreferencesHelper through the static
 * SettingsActivity.Module.gamePadPreferencesHelper method, with the InputDeviceManager taken from
 * the stored provider. get calls provideInstance, which resolves the manager and hands it to
 * proxyGamePadPreferencesHelper. No module instance is needed because the module method is static.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.app.shared.settings.GamePadPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivity_Module_GamePadPreferencesHelperFactory implements Factory<GamePadPreferencesHelper> {
  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  public SettingsActivity_Module_GamePadPreferencesHelperFactory(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    // Only stored; the provider is first called when get runs.
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public GamePadPreferencesHelper get() {
    return provideInstance(inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper provideInstance(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return proxyGamePadPreferencesHelper(inputDeviceManagerProvider.get());
  }

  public static SettingsActivity_Module_GamePadPreferencesHelperFactory create(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new SettingsActivity_Module_GamePadPreferencesHelperFactory(inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper proxyGamePadPreferencesHelper(
      InputDeviceManager inputDeviceManager) {
    // Throws NullPointerException with this message if the static module method returns null, so
    // callers never receive a null helper.
    return Preconditions.checkNotNull(SettingsActivity.Module.gamePadPreferencesHelper(inputDeviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
