/*
 * Provides a GamePadPreferencesHelper by calling gamePadPreferencesHelper on a held
 * SettingsActivity.Module.Companion instance with the InputDeviceManager from its provider. get
 * passes both to provideInstance, which resolves the manager and calls
 * proxyGamePadPreferencesHelper. The factory caches nothing, so each get runs the module method
 * again.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.app.shared.settings.GamePadPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivity_Module_Companion_GamePadPreferencesHelperFactory implements Factory<GamePadPreferencesHelper> {
  /**
   * The module object whose method builds the helper; set once in the constructor.
   */
  private final SettingsActivity.Module.Companion module;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  public SettingsActivity_Module_Companion_GamePadPreferencesHelperFactory(
      SettingsActivity.Module.Companion module,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.module = module;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public GamePadPreferencesHelper get() {
    return provideInstance(module, inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper provideInstance(SettingsActivity.Module.Companion module,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    // The manager is fetched on each call, so the scoping of its provider decides whether helpers
    // share one manager.
    return proxyGamePadPreferencesHelper(module, inputDeviceManagerProvider.get());
  }

  public static SettingsActivity_Module_Companion_GamePadPreferencesHelperFactory create(
      SettingsActivity.Module.Companion module,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new SettingsActivity_Module_Companion_GamePadPreferencesHelperFactory(module, inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper proxyGamePadPreferencesHelper(
      SettingsActivity.Module.Companion instance, InputDeviceManager inputDeviceManager) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(instance.gamePadPreferencesHelper(inputDeviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
