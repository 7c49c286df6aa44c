/*
 * Supplies a SettingsInteractor to Dagger by calling the static
 * MainActivity.Module.settingsInteractor method with the activity and directories manager, both
 * read from providers stored at construction.
 */
package com.pelreno.lemuroid.app.mobile.feature.main;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivity_Module_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final Provider<MainActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public MainActivity_Module_SettingsInteractorFactory(Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  /**
   * Both providers are resolved and the static method is called anew on every call; nothing is
   * cached.
   */
  @Override
  public SettingsInteractor get() {
    return provideInstance(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor provideInstance(Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // The activity provider is read before the directories manager provider, so a failure in the
    // first leaves the second untouched.
    return proxySettingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }

  public static MainActivity_Module_SettingsInteractorFactory create(
      Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new MainActivity_Module_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  /**
   * Callable directly with ready-made dependencies, adding only the null check.
   */
  public static SettingsInteractor proxySettingsInteractor(MainActivity activity,
      DirectoriesManager directoriesManager) {
    // A null return from settingsInteractor becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(MainActivity.Module.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
