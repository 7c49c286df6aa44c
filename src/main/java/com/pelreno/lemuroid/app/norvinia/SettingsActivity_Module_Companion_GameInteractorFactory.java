/*
 * Provides a GameInteractor by calling gameInteractor on a held SettingsActivity.Module.Companion
 * instance, passing the activity, database, shortcuts generator and game launcher taken from
 * providers. get forwards the module and providers to provideInstance, which resolves every
 * provider and passes the values to proxyGameInteractor. There the module call runs and its result
 * is null-checked. No instance is kept, so each get call invokes the module method again.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivity_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  /**
   * The object whose gameInteractor method is called; unlike the providers it is an instance,
   * fixed at construction.
   */
  private final SettingsActivity.Module.Companion module;

  private final Provider<SettingsActivity> activityProvider;

  /**
   * Resolved directly in provideInstance, so the database is obtained on every get call rather
   * than deferred.
   */
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  public SettingsActivity_Module_Companion_GameInteractorFactory(
      SettingsActivity.Module.Companion module, Provider<SettingsActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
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

  public static GameInteractor provideInstance(SettingsActivity.Module.Companion module,
      Provider<SettingsActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Providers are called left to right before the module method runs, so a failure in any of
    // them stops construction before gameInteractor is reached.
    return proxyGameInteractor(module, activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  public static SettingsActivity_Module_Companion_GameInteractorFactory create(
      SettingsActivity.Module.Companion module, Provider<SettingsActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    return new SettingsActivity_Module_Companion_GameInteractorFactory(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor proxyGameInteractor(SettingsActivity.Module.Companion instance,
      SettingsActivity activity, RetrogradeDatabase retrogradeDb,
      ShortcutsGenerator shortcutsGenerator, GameLauncher gameLauncher) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
