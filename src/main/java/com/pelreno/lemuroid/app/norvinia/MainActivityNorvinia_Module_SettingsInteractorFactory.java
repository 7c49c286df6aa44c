/*
 * Supplies SettingsInteractor by calling the static MainActivityNorvinia.Module.settingsInteractor
 * with the activity and DirectoriesManager, both resolved from providers on every get(). No value
 * is cached and no module instance is needed.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the two providers; neither create nor the constructor resolves them.
 */
public final class MainActivityNorvinia_Module_SettingsInteractorFactory implements Factory<SettingsInteractor> {
    private final Provider<MainActivityNorvinia> activityProvider;

    private final Provider<DirectoriesManager> directoriesManagerProvider;

    public MainActivityNorvinia_Module_SettingsInteractorFactory(Provider<MainActivityNorvinia> activityProvider, Provider<DirectoriesManager> directoriesManagerProvider) {
        this.activityProvider = activityProvider;
        this.directoriesManagerProvider = directoriesManagerProvider;
    }

    @Override
    public SettingsInteractor get() {
        return provideInstance(activityProvider, directoriesManagerProvider);
    }

    public static SettingsInteractor provideInstance(Provider<MainActivityNorvinia> activityProvider,
            Provider<DirectoriesManager> directoriesManagerProvider) {
        // The activity is resolved first, then the DirectoriesManager.
        return proxySettingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
    }

    public static MainActivityNorvinia_Module_SettingsInteractorFactory create(
            Provider<MainActivityNorvinia> activityProvider,
            Provider<DirectoriesManager> directoriesManagerProvider) {
        return new MainActivityNorvinia_Module_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
    }

    public static SettingsInteractor proxySettingsInteractor(MainActivityNorvinia activity,
            DirectoriesManager directoriesManager) {
        // Rejects a null return from settingsInteractor by throwing NullPointerException with this
        // message.
        return Preconditions.checkNotNull(MainActivityNorvinia.Module.settingsInteractor(activity, directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
