/*
 * Builds a SettingsInteractor from the Settings activity and a DirectoriesManager, both taken from
 * providers, through the static SettingsActivity.Module.settingsInteractor method. get passes the
 * stored providers to provideInstance, which resolves them and calls proxySettingsInteractor.
 * Nothing is cached, so each get yields whatever the module method returns on that call.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivity_Module_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final Provider<SettingsActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public SettingsActivity_Module_SettingsInteractorFactory(
      Provider<SettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideInstance(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor provideInstance(Provider<SettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return proxySettingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }

  public static SettingsActivity_Module_SettingsInteractorFactory create(
      Provider<SettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // Static entry point for building the factory; it does the same as calling the constructor.
    return new SettingsActivity_Module_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor proxySettingsInteractor(SettingsActivity activity,
      DirectoriesManager directoriesManager) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(SettingsActivity.Module.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
