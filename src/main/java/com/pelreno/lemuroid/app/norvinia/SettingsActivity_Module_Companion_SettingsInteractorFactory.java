/*
 * Provides a SettingsInteractor by calling settingsInteractor on a held
 * SettingsActivity.Module.Companion instance with the Settings activity and a DirectoriesManager
 * from providers. The path runs from get to provideInstance, which resolves both providers, and
 * then to proxySettingsInteractor, which calls the module and null-checks the result. Each get
 * call repeats the whole path, since nothing is cached.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivity_Module_Companion_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  /**
   * Fixed at construction and used as the receiver of settingsInteractor.
   */
  private final SettingsActivity.Module.Companion module;

  private final Provider<SettingsActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  /**
   * Stores the module and providers without calling either provider.
   */
  public SettingsActivity_Module_Companion_SettingsInteractorFactory(
      SettingsActivity.Module.Companion module, Provider<SettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideInstance(module, activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor provideInstance(SettingsActivity.Module.Companion module,
      Provider<SettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // The activity is resolved before the directories manager, matching the argument order of the
    // module method.
    return proxySettingsInteractor(module, activityProvider.get(), directoriesManagerProvider.get());
  }

  public static SettingsActivity_Module_Companion_SettingsInteractorFactory create(
      SettingsActivity.Module.Companion module, Provider<SettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new SettingsActivity_Module_Companion_SettingsInteractorFactory(module, activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor proxySettingsInteractor(
      SettingsActivity.Module.Companion instance, SettingsActivity activity,
      DirectoriesManager directoriesManager) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
