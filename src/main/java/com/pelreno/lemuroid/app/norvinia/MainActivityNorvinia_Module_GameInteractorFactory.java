/*
 * Builds a GameInteractor on every get() by resolving four providers and passing the results to
 * the static MainActivityNorvinia.Module.gameInteractor. Unlike the companion variant it holds no
 * module instance, so only providers are stored and create takes just those four.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GameInteractor through the static MainActivityNorvinia.Module.gameInteractor, with no
 * companion instance needed. It does the same work as the companion-based factory.
 */
public final class MainActivityNorvinia_Module_GameInteractorFactory implements Factory<GameInteractor> {
    private final Provider<MainActivityNorvinia> activityProvider;

    private final Provider<RetrogradeDatabase> retrogradeDbProvider;

    private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

    private final Provider<GameLauncher> gameLauncherProvider;

    /**
     * Stores the providers only; nothing is resolved until get() or provideInstance runs.
     */
    public MainActivityNorvinia_Module_GameInteractorFactory(Provider<MainActivityNorvinia> activityProvider, Provider<RetrogradeDatabase> retrogradeDbProvider, Provider<ShortcutsGenerator> shortcutsGeneratorProvider, Provider<GameLauncher> gameLauncherProvider) {
        this.activityProvider = activityProvider;
        this.retrogradeDbProvider = retrogradeDbProvider;
        this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
        this.gameLauncherProvider = gameLauncherProvider;
    }

    @Override
    public GameInteractor get() {
        return provideInstance(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
    }

    public static GameInteractor provideInstance(Provider<MainActivityNorvinia> activityProvider,
            Provider<RetrogradeDatabase> retrogradeDbProvider,
            Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
            Provider<GameLauncher> gameLauncherProvider) {
        // Each provider is resolved once per call, in the order activity, database, shortcuts
        // generator, launcher.
        return proxyGameInteractor(activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
    }

    public static MainActivityNorvinia_Module_GameInteractorFactory create(
            Provider<MainActivityNorvinia> activityProvider,
            Provider<RetrogradeDatabase> retrogradeDbProvider,
            Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
            Provider<GameLauncher> gameLauncherProvider) {
        return new MainActivityNorvinia_Module_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
    }

    public static GameInteractor proxyGameInteractor(MainActivityNorvinia activity,
            RetrogradeDatabase retrogradeDb, ShortcutsGenerator shortcutsGenerator,
            GameLauncher gameLauncher) {
        // Calls the static module method directly; a null result raises NullPointerException with
        // this message.
        return Preconditions.checkNotNull(MainActivityNorvinia.Module.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
