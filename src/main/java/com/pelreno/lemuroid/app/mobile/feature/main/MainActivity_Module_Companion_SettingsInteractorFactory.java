/*
 * Supplies a SettingsInteractor to Dagger through the settingsInteractor method of a
 * MainActivity.Module.Companion instance. The companion and two providers are only stored at
 * construction. Each get reads the activity and the directories manager from their providers and
 * passes both to that method.
 */
package com.pelreno.lemuroid.app.mobile.feature.main;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivity_Module_Companion_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final MainActivity.Module.Companion module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public MainActivity_Module_Companion_SettingsInteractorFactory(
      MainActivity.Module.Companion module, Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  /**
   * No result is kept between calls: both providers are resolved and the companion method is
   * invoked again every time.
   */
  @Override
  public SettingsInteractor get() {
    return provideInstance(module, activityProvider, directoriesManagerProvider);
  }

  /**
   * Static, so code that already holds the providers can obtain one interactor without creating
   * this factory.
   */
  public static SettingsInteractor provideInstance(MainActivity.Module.Companion module,
      Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return proxySettingsInteractor(module, activityProvider.get(), directoriesManagerProvider.get());
  }

  public static MainActivity_Module_Companion_SettingsInteractorFactory create(
      MainActivity.Module.Companion module, Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new MainActivity_Module_Companion_SettingsInteractorFactory(module, activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor proxySettingsInteractor(MainActivity.Module.Companion instance,
      MainActivity activity, DirectoriesManager directoriesManager) {
    // A null from settingsInteractor becomes a NullPointerException carrying this message instead
    // of a null SettingsInteractor.
    return Preconditions.checkNotNull(instance.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
