/*
 * Supplies a GameInteractor by calling the static MainTVActivity.Module.gameInteractor method, so
 * no module instance is stored. get delegates to provideInstance. That method resolves the
 * activity, shortcuts generator and game launcher immediately. It hands the database over as a
 * DoubleCheck.lazy wrapper, which calls the database provider at most once, on first use.
 * proxyGameInteractor turns a null return into a NullPointerException. Nothing is cached between
 * get calls, so each call yields whatever the static method builds from fresh provider values.
 */
package com.pelreno.lemuroid.app.tv.main;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainTVActivity_Module_GameInteractorFactory implements Factory<GameInteractor> {
  private final Provider<MainTVActivity> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  /**
   * Keeps the four providers unresolved. Nothing is fetched until get is called.
   */
  public MainTVActivity_Module_GameInteractorFactory(Provider<MainTVActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    this.activityProvider = activityProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  @Override
  public GameInteractor get() {
    return provideInstance(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor provideInstance(Provider<MainTVActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // A new Lazy wraps retrogradeDbProvider on every call. Two interactors from two get calls
    // therefore each trigger their own database lookup.
    return proxyGameInteractor(activityProvider.get(), DoubleCheck.lazy(retrogradeDbProvider), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  public static MainTVActivity_Module_GameInteractorFactory create(
      Provider<MainTVActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Static equivalent of the constructor, taking the providers in constructor order.
    return new MainTVActivity_Module_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  /**
   * Callable directly with resolved values; the null check still applies to the static method's
   * result.
   */
  public static GameInteractor proxyGameInteractor(MainTVActivity activity,
      Lazy<RetrogradeDatabase> retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    return Preconditions.checkNotNull(MainTVActivity.Module.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
