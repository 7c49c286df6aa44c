/*
 * Supplies a GameInteractor by calling gameInteractor on a MainTVActivity.Module.Companion
 * instance held by this factory. get passes everything to provideInstance. That method fetches the
 * activity, shortcuts generator and game launcher at once, but wraps the database provider in
 * DoubleCheck.lazy. The database is therefore first obtained only when the interactor asks the
 * Lazy for it, and the same value comes back on later asks of that Lazy. proxyGameInteractor
 * throws a NullPointerException with the shown message if the module returns null. The factory
 * keeps no result, so each get builds a new interactor and a new Lazy.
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

public final class MainTVActivity_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  /**
   * Receiver for gameInteractor. Unlike the factory below, which calls a static Module method,
   * this one needs a Companion instance passed in at creation.
   */
  private final MainTVActivity.Module.Companion module;

  private final Provider<MainTVActivity> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  public MainTVActivity_Module_Companion_GameInteractorFactory(
      MainTVActivity.Module.Companion module, Provider<MainTVActivity> activityProvider,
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

  public static GameInteractor provideInstance(MainTVActivity.Module.Companion module,
      Provider<MainTVActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Only the database is deferred. The other three providers are resolved here, before the
    // module method runs, even if the interactor never uses them.
    return proxyGameInteractor(module, activityProvider.get(), DoubleCheck.lazy(retrogradeDbProvider), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same five arguments in the same order.
   */
  public static MainTVActivity_Module_Companion_GameInteractorFactory create(
      MainTVActivity.Module.Companion module, Provider<MainTVActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    return new MainTVActivity_Module_Companion_GameInteractorFactory(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  /**
   * Public static so the module method can be invoked with already-resolved values, bypassing the
   * providers entirely.
   */
  public static GameInteractor proxyGameInteractor(MainTVActivity.Module.Companion instance,
      MainTVActivity activity, Lazy<RetrogradeDatabase> retrogradeDb,
      ShortcutsGenerator shortcutsGenerator, GameLauncher gameLauncher) {
    return Preconditions.checkNotNull(instance.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
