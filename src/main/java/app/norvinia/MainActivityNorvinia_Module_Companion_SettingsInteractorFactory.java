/*
 * Supplies a SettingsInteractor built from the activity and a DirectoriesManager through the
 * companion object of MainActivityNorvinia's module. get() delegates to the static
 * provideInstance, which resolves both providers and passes them to proxySettingsInteractor, where
 * the companion's settingsInteractor is called and its result null-checked. Nothing is cached, so
 * every get() repeats the whole call.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityNorvinia_Module_Companion_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  /**
   * Companion instance on which settingsInteractor is invoked; supplied once at construction and
   * reused for every get().
   */
  private final MainActivityNorvinia.Module.Companion module;

  private final Provider<MainActivityNorvinia> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public MainActivityNorvinia_Module_Companion_SettingsInteractorFactory(
      MainActivityNorvinia.Module.Companion module, Provider<MainActivityNorvinia> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideInstance(module, activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor provideInstance(MainActivityNorvinia.Module.Companion module,
      Provider<MainActivityNorvinia> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // Both providers are resolved eagerly on every call, activity first. Unlike the game
    // interactor factories, no Lazy wrapping is used here.
    return proxySettingsInteractor(module, activityProvider.get(), directoriesManagerProvider.get());
  }

  public static MainActivityNorvinia_Module_Companion_SettingsInteractorFactory create(
      MainActivityNorvinia.Module.Companion module, Provider<MainActivityNorvinia> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new MainActivityNorvinia_Module_Companion_SettingsInteractorFactory(module, activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor proxySettingsInteractor(
      MainActivityNorvinia.Module.Companion instance, MainActivityNorvinia activity,
      DirectoriesManager directoriesManager) {
    // Throws NullPointerException with this message if the companion returns null.
    return Preconditions.checkNotNull(instance.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
