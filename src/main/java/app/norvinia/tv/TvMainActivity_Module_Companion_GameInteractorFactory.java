/*
 * Builds a GameInteractor by calling gameInteractor on the TvMainActivity.Module.Companion
 * instance it was given. get() passes the stored providers to provideInstance. That method
 * resolves the activity, shortcut generator and launcher at once, wraps the database provider in a
 * Lazy, and hands all four to proxyGameInteractor. The proxy rejects a null result, so the module
 * method must return a value.
 */
package app.norvinia.tv;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvMainActivity_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  private final TvMainActivity.Module.Companion module;

  private final Provider<TvMainActivity> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  public TvMainActivity_Module_Companion_GameInteractorFactory(
      TvMainActivity.Module.Companion module, Provider<TvMainActivity> activityProvider,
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
    // Nothing is cached here: each call to get() runs the module method again with freshly
    // resolved dependencies.
    return provideInstance(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor provideInstance(TvMainActivity.Module.Companion module,
      Provider<TvMainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Only the database stays deferred. The three other providers are called here, before the
    // module method runs, so any work they do happens on each build.
    return proxyGameInteractor(module, activityProvider.get(), DoubleCheck.lazy(retrogradeDbProvider), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  /**
   * create only stores the module and providers. None of the providers is read until get() is
   * called.
   */
  public static TvMainActivity_Module_Companion_GameInteractorFactory create(
      TvMainActivity.Module.Companion module, Provider<TvMainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    return new TvMainActivity_Module_Companion_GameInteractorFactory(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor proxyGameInteractor(TvMainActivity.Module.Companion instance,
      TvMainActivity activity, Lazy<RetrogradeDatabase> retrogradeDb,
      ShortcutsGenerator shortcutsGenerator, GameLauncher gameLauncher) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, instead of passing null on to the caller.
    return Preconditions.checkNotNull(instance.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
