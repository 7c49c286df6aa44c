/*
 * Creates a SettingsInteractor for SettingsActivity by calling settingsInteractor on the module's
 * companion with the activity and a DirectoriesManager. get() forwards the stored companion and
 * providers to the static provideInstance, which resolves both providers and calls
 * proxySettingsInteractor. That method invokes the companion and rejects a null result. Every
 * get() repeats the whole sequence, since nothing is cached.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivity_Module_Companion_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  /**
   * Receiver for settingsInteractor; supplied once at construction and reused on every get().
   */
  private final SettingsActivity.Module.Companion module;

  private final Provider<SettingsActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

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
    // The activity is resolved before the directories manager; both are fetched eagerly on each
    // call, with no Lazy wrapping.
    return proxySettingsInteractor(module, activityProvider.get(), directoriesManagerProvider.get());
  }

  public static SettingsActivity_Module_Companion_SettingsInteractorFactory create(
      SettingsActivity.Module.Companion module, Provider<SettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // Only stores the three arguments; no provider is resolved during construction.
    return new SettingsActivity_Module_Companion_SettingsInteractorFactory(module, activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor proxySettingsInteractor(
      SettingsActivity.Module.Companion instance, SettingsActivity activity,
      DirectoriesManager directoriesManager) {
    // If the companion returns null, this throws a NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
