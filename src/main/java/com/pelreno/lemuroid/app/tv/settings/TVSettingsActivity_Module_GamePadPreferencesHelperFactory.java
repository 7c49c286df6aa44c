/*
 * Supplies a GamePadPreferencesHelper to Dagger's object graph: get() pulls an InputDeviceManager
 * from the held provider, passes it to TVSettingsActivity.Module.gamePadPreferencesHelper and
 * rejects a null result. The static create and proxy methods let callers build the factory or call
 * the provides method directly without an instance.
 */
package com.pelreno.lemuroid.app.tv.settings;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TVSettingsActivity_Module_GamePadPreferencesHelperFactory implements Factory<GamePadPreferencesHelper> {
  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  public TVSettingsActivity_Module_GamePadPreferencesHelperFactory(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public GamePadPreferencesHelper get() {
    // Nothing is cached here, so each call reaches the module method again with a fresh provider
    // lookup.
    return provideInstance(inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper provideInstance(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return proxyGamePadPreferencesHelper(inputDeviceManagerProvider.get());
  }

  public static TVSettingsActivity_Module_GamePadPreferencesHelperFactory create(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVSettingsActivity_Module_GamePadPreferencesHelperFactory(
        inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper proxyGamePadPreferencesHelper(
      InputDeviceManager inputDeviceManager) {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        TVSettingsActivity.Module.gamePadPreferencesHelper(inputDeviceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
