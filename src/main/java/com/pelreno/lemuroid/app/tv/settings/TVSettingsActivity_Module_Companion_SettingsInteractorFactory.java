/*
 * Supplies a SettingsInteractor to Dagger by calling the module Companion's settingsInteractor
 * with a TVSettingsActivity and a DirectoriesManager. get passes the stored providers to
 * provideInstance, which resolves both and hands them, with the Companion, to
 * proxySettingsInteractor. That method runs the module call and rejects a null result. create and
 * the constructor only store the three references.
 */
package com.pelreno.lemuroid.app.tv.settings;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TVSettingsActivity_Module_Companion_SettingsInteractorFactory
    implements Factory<SettingsInteractor> {
  private final TVSettingsActivity.Module.Companion module;

  /**
   * Yields the TVSettingsActivity that is passed to the module as the interactor's activity
   * argument.
   */
  private final Provider<TVSettingsActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public TVSettingsActivity_Module_Companion_SettingsInteractorFactory(
      TVSettingsActivity.Module.Companion module,
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideInstance(module, activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor provideInstance(
      TVSettingsActivity.Module.Companion module,
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // The activity is resolved before the directories manager, since Java evaluates arguments left
    // to right. Nothing is cached, so each get repeats both lookups.
    return proxySettingsInteractor(module, activityProvider.get(), directoriesManagerProvider.get());
  }

  public static TVSettingsActivity_Module_Companion_SettingsInteractorFactory create(
      TVSettingsActivity.Module.Companion module,
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new TVSettingsActivity_Module_Companion_SettingsInteractorFactory(
        module, activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor proxySettingsInteractor(
      TVSettingsActivity.Module.Companion instance, TVSettingsActivity activity,
      DirectoriesManager directoriesManager) {
    // A null interactor from the module fails here with a NullPointerException naming the broken
    // @Provides contract.
    return Preconditions.checkNotNull(
        instance.settingsInteractor(activity, directoriesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
