/*
 * Supplies a SettingsInteractor to Dagger from a TVSettingsActivity and a DirectoriesManager, like
 * the Companion-based factory beside it but with no module instance, because it calls the static
 * TVSettingsActivity.Module.settingsInteractor. get hands the two providers to provideInstance,
 * which resolves them left to right. It then passes the values to proxySettingsInteractor, which
 * makes the call and the null check.
 */
package com.pelreno.lemuroid.app.tv.settings;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TVSettingsActivity_Module_SettingsInteractorFactory
    implements Factory<SettingsInteractor> {
  private final Provider<TVSettingsActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public TVSettingsActivity_Module_SettingsInteractorFactory(
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideInstance(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor provideInstance(
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // No instance is cached, so each get asks both providers again.
    return proxySettingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }

  public static TVSettingsActivity_Module_SettingsInteractorFactory create(
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new TVSettingsActivity_Module_SettingsInteractorFactory(
        activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor proxySettingsInteractor(
      TVSettingsActivity activity, DirectoriesManager directoriesManager) {
    // The static module call needs no receiver object. A null return throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        TVSettingsActivity.Module.settingsInteractor(activity, directoriesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
