/*
 * Supplies a GameInteractor to Dagger by calling gameInteractor on a MainActivity.Module.Companion
 * instance. The constructor and create only store the companion and four providers. Each get call
 * then pulls the activity, database, shortcuts generator and game launcher from those providers
 * and hands them to the companion method, so no dependency is resolved until an interactor is
 * actually requested.
 */
package com.pelreno.lemuroid.app.mobile.feature.main;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivity_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  private final MainActivity.Module.Companion module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  public MainActivity_Module_Companion_GameInteractorFactory(MainActivity.Module.Companion module,
      Provider<MainActivity> activityProvider, Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  /**
   * Nothing is cached here: every call resolves all four providers again and invokes the companion
   * method once more.
   */
  @Override
  public GameInteractor get() {
    return provideInstance(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor provideInstance(MainActivity.Module.Companion module,
      Provider<MainActivity> activityProvider, Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Providers are read left to right (activity, database, shortcuts generator, launcher), so an
    // exception from one skips the remaining providers and the companion method.
    return proxyGameInteractor(module, activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  public static MainActivity_Module_Companion_GameInteractorFactory create(
      MainActivity.Module.Companion module, Provider<MainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    return new MainActivity_Module_Companion_GameInteractorFactory(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  /**
   * Can be called directly with ready-made dependencies; it adds nothing but the null check around
   * the companion call.
   */
  public static GameInteractor proxyGameInteractor(MainActivity.Module.Companion instance,
      MainActivity activity, RetrogradeDatabase retrogradeDb,
      ShortcutsGenerator shortcutsGenerator, GameLauncher gameLauncher) {
    // If the companion method returns null, Preconditions.checkNotNull throws a
    // NullPointerException with this message, so callers never receive a null interactor.
    return Preconditions.checkNotNull(instance.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
