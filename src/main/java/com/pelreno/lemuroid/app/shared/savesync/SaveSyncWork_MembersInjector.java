/*
 * Supplies a SaveSyncWork object with its SaveSyncManager and SettingsManager, read from two
 * Dagger providers kept since construction. injectMembers pulls one value from each provider and
 * passes it to a static setter that assigns the field. The setters can also be called on their own
 * to set one field with a value already in hand.
 */
package com.pelreno.lemuroid.app.shared.savesync;

import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveSyncWork_MembersInjector implements MembersInjector<SaveSyncWork> {
  private final Provider<SaveSyncManager> saveSyncManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public SaveSyncWork_MembersInjector(
      Provider<SaveSyncManager> saveSyncManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.saveSyncManagerProvider = saveSyncManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SaveSyncWork> create(
      Provider<SaveSyncManager> saveSyncManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SaveSyncWork_MembersInjector(saveSyncManagerProvider, settingsManagerProvider);
  }

  /**
   * The manager is set before the settings. Neither setter reads the other field, so this order
   * does not change the result.
   */
  @Override
  public void injectMembers(SaveSyncWork instance) {
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSaveSyncManager(
      SaveSyncWork instance, SaveSyncManager saveSyncManager) {
    instance.saveSyncManager = saveSyncManager;
  }

  public static void injectSettingsManager(
      SaveSyncWork instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
