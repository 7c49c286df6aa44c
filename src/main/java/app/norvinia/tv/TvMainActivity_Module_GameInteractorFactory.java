/*
 * Produces a GameInteractor through the static TvMainActivity.Module.gameInteractor method, so
 * unlike the companion-based factory it holds no module instance. get() forwards the four stored
 * providers to provideInstance. That method resolves the activity, shortcut generator and launcher
 * immediately, wraps the database provider in a Lazy, and passes them to proxyGameInteractor,
 * where a null result becomes an exception.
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

public final class TvMainActivity_Module_GameInteractorFactory implements Factory<GameInteractor> {
  private final Provider<TvMainActivity> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  public TvMainActivity_Module_GameInteractorFactory(Provider<TvMainActivity> activityProvider,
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
    // Every get() calls the static module method again; this factory keeps no built instance.
    return provideInstance(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor provideInstance(Provider<TvMainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Each call builds its own Lazy around the database provider. Separate GameInteractor
    // instances therefore do not share a cached database result through this Lazy.
    return proxyGameInteractor(activityProvider.get(), DoubleCheck.lazy(retrogradeDbProvider), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  public static TvMainActivity_Module_GameInteractorFactory create(
      Provider<TvMainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    return new TvMainActivity_Module_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  /**
   * Callers that already hold resolved dependencies can call this static method directly and skip
   * the providers. It still enforces a non-null result.
   */
  public static GameInteractor proxyGameInteractor(TvMainActivity activity,
      Lazy<RetrogradeDatabase> retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    return Preconditions.checkNotNull(TvMainActivity.Module.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
