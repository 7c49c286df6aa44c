/*
 * Produces a SettingsInteractor for MainActivityNorvinia by calling the module's static
 * settingsInteractor method with the activity and a DirectoriesManager. get() forwards to the
 * static provideInstance, which resolves both providers and delegates to proxySettingsInteractor
 * for the call and the null check. No module instance is needed, and nothing is cached between
 * calls.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityNorvinia_Module_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  /**
   * Resolved anew on every get(), together with the directories provider below.
   */
  private final Provider<MainActivityNorvinia> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public MainActivityNorvinia_Module_SettingsInteractorFactory(
      Provider<MainActivityNorvinia> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideInstance(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor provideInstance(Provider<MainActivityNorvinia> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // Both dependencies are resolved on every call, activity first, with no laziness and no
    // caching.
    return proxySettingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }

  public static MainActivityNorvinia_Module_SettingsInteractorFactory create(
      Provider<MainActivityNorvinia> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new MainActivityNorvinia_Module_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor proxySettingsInteractor(MainActivityNorvinia activity,
      DirectoriesManager directoriesManager) {
    // A null result raises a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(MainActivityNorvinia.Module.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
