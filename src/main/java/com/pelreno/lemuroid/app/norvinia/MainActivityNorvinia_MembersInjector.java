/*
 * Fills the dependency fields of MainActivityNorvinia from the providers it holds. The public
 * static inject methods set one field each, so other code can assign a single dependency it
 * already holds without going through a provider.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of MainActivityNorvinia. Each field gets a fresh provider.get() on
 * every injectMembers call.
 */
public final class MainActivityNorvinia_MembersInjector implements MembersInjector<MainActivityNorvinia> {
    private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

    private final Provider<GameLauncher> gameLauncherProvider;

    private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

    private final Provider<GameInteractor> gameInteractorProvider;

    /**
     * Stores the providers as given and resolves none of them; a dependency is created only when
     * injectMembers runs.
     */
    public MainActivityNorvinia_MembersInjector(Provider<RetrogradeDatabase> retrogradeDatabaseProvider, Provider<GameLauncher> gameLauncherProvider, Provider<ShortcutsGenerator> shortcutsGeneratorProvider, Provider<GameInteractor> gameInteractorProvider) {
        this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
        this.gameLauncherProvider = gameLauncherProvider;
        this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
        this.gameInteractorProvider = gameInteractorProvider;
    }

    /**
     * Static factory equivalent to the constructor; it returns the instance typed as
     * MembersInjector.
     */
    public static MembersInjector<MainActivityNorvinia> create(Provider<RetrogradeDatabase> retrogradeDatabaseProvider, Provider<GameLauncher> gameLauncherProvider, Provider<ShortcutsGenerator> shortcutsGeneratorProvider, Provider<GameInteractor> gameInteractorProvider) {
        return new MainActivityNorvinia_MembersInjector(retrogradeDatabaseProvider, gameLauncherProvider, shortcutsGeneratorProvider, gameInteractorProvider);
    }

    @Override
    public void injectMembers(MainActivityNorvinia instance) {
        // Fields are set in the order database, launcher, shortcuts generator, interactor. Each
        // provider is asked at this point, so a failure while creating one leaves the earlier
        // fields already set.
        injectRetrogradeDatabase(instance, this.retrogradeDatabaseProvider.get());
        injectGameLauncher(instance, this.gameLauncherProvider.get());
        injectShortcutsGenerator(instance, this.shortcutsGeneratorProvider.get());
        injectGameInteractor(instance, this.gameInteractorProvider.get());
    }

    /**
     * Writes the field directly, so the field on MainActivityNorvinia must be visible from this
     * package.
     */
    public static void injectRetrogradeDatabase(MainActivityNorvinia instance,
            RetrogradeDatabase retrogradeDatabase) {
        instance.retrogradeDatabase = retrogradeDatabase;
    }

    public static void injectGameLauncher(MainActivityNorvinia instance, GameLauncher gameLauncher) {
        instance.gameLauncher = gameLauncher;
    }

    public static void injectShortcutsGenerator(MainActivityNorvinia instance,
            ShortcutsGenerator shortcutsGenerator) {
        instance.shortcutsGenerator = shortcutsGenerator;
    }

    public static void injectGameInteractor(MainActivityNorvinia instance,
            GameInteractor gameInteractor) {
        instance.gameInteractor = gameInteractor;
    }
}
