/*
 * Produces a SettingsInteractor for MainActivityNorvinia by calling settingsInteractor on the
 * module's companion object with the activity and a DirectoriesManager. get() goes through
 * provideInstance, which resolves both providers, to proxySettingsInteractor, which makes the
 * call. No result is kept between calls.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsInteractor through the companion object of MainActivityNorvinia.Module. The
 * activity and DirectoriesManager are taken from their providers on every get().
 */
public final class MainActivityNorvinia_Module_Companion_SettingsInteractorFactory implements Factory<SettingsInteractor> {
    private final MainActivityNorvinia.Module.Companion module;

    private final Provider<MainActivityNorvinia> activityProvider;

    private final Provider<DirectoriesManager> directoriesManagerProvider;

    public MainActivityNorvinia_Module_Companion_SettingsInteractorFactory(MainActivityNorvinia.Module.Companion module, Provider<MainActivityNorvinia> activityProvider, Provider<DirectoriesManager> directoriesManagerProvider) {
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
        // The activity is resolved before the DirectoriesManager, and both are fetched before
        // settingsInteractor runs.
        return proxySettingsInteractor(module, activityProvider.get(), directoriesManagerProvider.get());
    }

    public static MainActivityNorvinia_Module_Companion_SettingsInteractorFactory create(
            MainActivityNorvinia.Module.Companion module,
            Provider<MainActivityNorvinia> activityProvider,
            Provider<DirectoriesManager> directoriesManagerProvider) {
        // Builds the factory without touching the providers.
        return new MainActivityNorvinia_Module_Companion_SettingsInteractorFactory(module, activityProvider, directoriesManagerProvider);
    }

    public static SettingsInteractor proxySettingsInteractor(
            MainActivityNorvinia.Module.Companion instance, MainActivityNorvinia activity,
            DirectoriesManager directoriesManager) {
        // A null from settingsInteractor becomes a NullPointerException carrying this message
        // instead of being returned.
        return Preconditions.checkNotNull(instance.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
