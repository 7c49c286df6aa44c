/*
 * Builds a GameInteractor on each get() by resolving the activity, database, shortcuts generator
 * and game launcher from their providers and passing them to gameInteractor on the module's
 * companion object. Nothing is cached, so every get() calls the provider method again. The static
 * provideInstance lets callers build the value without a factory instance, and proxyGameInteractor
 * does the same for callers that already hold all four dependencies.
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
 * Supplies GameInteractor by calling the provider method on the Kotlin companion of
 * MainActivityNorvinia.Module.
 */
public final class MainActivityNorvinia_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
    /**
     * The companion object whose gameInteractor method produces the value.
     */
    private final MainActivityNorvinia.Module.Companion module;

    private final Provider<MainActivityNorvinia> activityProvider;

    private final Provider<RetrogradeDatabase> retrogradeDbProvider;

    private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

    private final Provider<GameLauncher> gameLauncherProvider;

    public MainActivityNorvinia_Module_Companion_GameInteractorFactory(MainActivityNorvinia.Module.Companion module, Provider<MainActivityNorvinia> activityProvider, Provider<RetrogradeDatabase> retrogradeDbProvider, Provider<ShortcutsGenerator> shortcutsGeneratorProvider, Provider<GameLauncher> gameLauncherProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.retrogradeDbProvider = retrogradeDbProvider;
        this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
        this.gameLauncherProvider = gameLauncherProvider;
    }

    @Override
    public GameInteractor get() {
        return provideInstance(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
    }

    public static GameInteractor provideInstance(MainActivityNorvinia.Module.Companion module,
            Provider<MainActivityNorvinia> activityProvider,
            Provider<RetrogradeDatabase> retrogradeDbProvider,
            Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
            Provider<GameLauncher> gameLauncherProvider) {
        // Providers are resolved in argument order: activity, database, shortcuts generator,
        // launcher.
        return proxyGameInteractor(module, activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
    }

    /**
     * Static factory that only wraps the given module and providers; it calls none of them.
     */
    public static MainActivityNorvinia_Module_Companion_GameInteractorFactory create(
            MainActivityNorvinia.Module.Companion module,
            Provider<MainActivityNorvinia> activityProvider,
            Provider<RetrogradeDatabase> retrogradeDbProvider,
            Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
            Provider<GameLauncher> gameLauncherProvider) {
        return new MainActivityNorvinia_Module_Companion_GameInteractorFactory(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
    }

    public static GameInteractor proxyGameInteractor(MainActivityNorvinia.Module.Companion instance,
            MainActivityNorvinia activity, RetrogradeDatabase retrogradeDb,
            ShortcutsGenerator shortcutsGenerator, GameLauncher gameLauncher) {
        // checkNotNull throws NullPointerException with this message if gameInteractor returns
        // null, since the value is not declared nullable.
        return Preconditions.checkNotNull(instance.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
