/*
 * Copies a SettingsManager from a Provider into a CacheCleanerWork's field. create or the
 * constructor captures the provider, and injectMembers asks it for a value each time it is called.
 */
package com.pelreno.lemuroid.app.shared.storage.cache;

import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets settingsManager on a CacheCleanerWork.
 */
public final class CacheCleanerWork_MembersInjector implements MembersInjector<CacheCleanerWork> {
  /**
   * The provider is asked afresh on every injection, so whether two workers share one
   * SettingsManager depends on how its binding is scoped.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  public CacheCleanerWork_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<CacheCleanerWork> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new CacheCleanerWork_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(CacheCleanerWork instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Writes the given value straight into the field, which is reachable because a Kotlin lateinit
   * property exposes a public backing field.
   */
  public static void injectSettingsManager(CacheCleanerWork instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
