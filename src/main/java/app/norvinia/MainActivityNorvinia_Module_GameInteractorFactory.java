/*
 * Builds a GameInteractor for MainActivityNorvinia from four providers by calling a static
 * provider method on the activity's module. The instance get() passes the stored providers to the
 * static provideInstance, which resolves them and calls proxyGameInteractor, so the static methods
 * also work without creating a factory. The result is null-checked before it is returned, and no
 * result is kept between calls.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wired the same way as the Companion variant. It calls the static
 * MainActivityNorvinia.Module.gameInteractor instead, so no module instance is stored or passed.
 */
public final class MainActivityNorvinia_Module_GameInteractorFactory implements Factory<GameInteractor> {
  /**
   * Providers are held instead of values, so each get() resolves them again; which instance comes
   * back is up to each provider.
   */
  private final Provider<MainActivityNorvinia> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  public MainActivityNorvinia_Module_GameInteractorFactory(
      Provider<MainActivityNorvinia> activityProvider,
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

  public static GameInteractor provideInstance(Provider<MainActivityNorvinia> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Activity, shortcuts generator and launcher are fetched now, left to right. The database is
    // passed as a DoubleCheck Lazy that calls its provider once, on first use, and returns that
    // cached value from then on.
    return proxyGameInteractor(activityProvider.get(), DoubleCheck.lazy(retrogradeDbProvider), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  public static MainActivityNorvinia_Module_GameInteractorFactory create(
      Provider<MainActivityNorvinia> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Only stores the providers; nothing is resolved until get() or provideInstance runs.
    return new MainActivityNorvinia_Module_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor proxyGameInteractor(MainActivityNorvinia activity,
      Lazy<RetrogradeDatabase> retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    // Guards the static provider method's result, so that a null produces a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(MainActivityNorvinia.Module.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
