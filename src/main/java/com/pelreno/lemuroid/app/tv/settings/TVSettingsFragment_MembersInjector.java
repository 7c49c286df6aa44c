/*
 * Fills the dependency fields of a TVSettingsFragment from six Dagger providers held since
 * construction. injectMembers asks each provider once and passes the value to a matching static
 * inject method, which writes the fragment's field directly. Each static method can also be called
 * alone to set a single dependency. Because the writes are plain field assignments, the fragment's
 * fields must be visible to this package, and they are set after the fragment object exists rather
 * than through its constructor.
 */
package com.pelreno.lemuroid.app.tv.settings;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVSettingsFragment_MembersInjector implements MembersInjector<TVSettingsFragment> {
  /**
   * Providers are stored, not resolved, at construction. Values are fetched only when
   * injectMembers runs.
   */
  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<BiosPreferences> biosPreferencesProvider;

  private final Provider<GamePadPreferencesHelper> gamePadPreferencesHelperProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private final Provider<CoresSelectionPreferences> coresSelectionPreferencesProvider;

  private final Provider<SaveSyncManager> saveSyncManagerProvider;

  public TVSettingsFragment_MembersInjector(
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<BiosPreferences> biosPreferencesProvider,
      Provider<GamePadPreferencesHelper> gamePadPreferencesHelperProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<CoresSelectionPreferences> coresSelectionPreferencesProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider) {
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.biosPreferencesProvider = biosPreferencesProvider;
    this.gamePadPreferencesHelperProvider = gamePadPreferencesHelperProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
    this.coresSelectionPreferencesProvider = coresSelectionPreferencesProvider;
    this.saveSyncManagerProvider = saveSyncManagerProvider;
  }

  /**
   * Equivalent to the constructor. The six providers must be passed in the same order as the
   * fields they fill, since several could be swapped only by type.
   */
  public static MembersInjector<TVSettingsFragment> create(
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<BiosPreferences> biosPreferencesProvider,
      Provider<GamePadPreferencesHelper> gamePadPreferencesHelperProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<CoresSelectionPreferences> coresSelectionPreferencesProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider) {
    return new TVSettingsFragment_MembersInjector(
        settingsInteractorProvider,
        biosPreferencesProvider,
        gamePadPreferencesHelperProvider,
        inputDeviceManagerProvider,
        coresSelectionPreferencesProvider,
        saveSyncManagerProvider);
  }

  /**
   * Fields are set in the order listed. If a provider's get throws, the fields set earlier keep
   * their new values and the later ones stay as they were. Calling this again on the same fragment
   * replaces every field with freshly fetched values.
   */
  @Override
  public void injectMembers(TVSettingsFragment instance) {
    injectSettingsInteractor(instance, settingsInteractorProvider.get());
    injectBiosPreferences(instance, biosPreferencesProvider.get());
    injectGamePadPreferencesHelper(instance, gamePadPreferencesHelperProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
    injectCoresSelectionPreferences(instance, coresSelectionPreferencesProvider.get());
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null leaves the field null. The other inject
   * methods below follow the same rule.
   */
  public static void injectSettingsInteractor(
      TVSettingsFragment instance, SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectBiosPreferences(
      TVSettingsFragment instance, BiosPreferences biosPreferences) {
    instance.biosPreferences = biosPreferences;
  }

  public static void injectGamePadPreferencesHelper(
      TVSettingsFragment instance, GamePadPreferencesHelper gamePadPreferencesHelper) {
    instance.gamePadPreferencesHelper = gamePadPreferencesHelper;
  }

  public static void injectInputDeviceManager(
      TVSettingsFragment instance, InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  public static void injectCoresSelectionPreferences(
      TVSettingsFragment instance, CoresSelectionPreferences coresSelectionPreferences) {
    instance.coresSelectionPreferences = coresSelectionPreferences;
  }

  public static void injectSaveSyncManager(
      TVSettingsFragment instance, SaveSyncManager saveSyncManager) {
    instance.saveSyncManager = saveSyncManager;
  }
}
