/*
 * Produces a GameInteractor for MainActivityNorvinia by taking the activity, shortcut generator
 * and launcher from providers and passing them, with a lazily resolved database, to the module
 * companion's gameInteractor method. get() forwards its stored providers to the static
 * provideInstance, which resolves them and calls proxyGameInteractor, where the result is checked
 * for null. Each get() calls the companion method again, and nothing is cached in this class.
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

public final class MainActivityNorvinia_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  /**
   * Receiver for the provider method; held so that the companion's instance method can be invoked
   * on every get().
   */
  private final MainActivityNorvinia.Module.Companion module;

  private final Provider<MainActivityNorvinia> activityProvider;

  /**
   * Kept as a provider, never resolved by this class, so it can be handed on unresolved as a Lazy.
   */
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  public MainActivityNorvinia_Module_Companion_GameInteractorFactory(
      MainActivityNorvinia.Module.Companion module, Provider<MainActivityNorvinia> activityProvider,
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
    // Delegates to the static path so that code holding providers but no factory instance can
    // build the interactor the same way.
    return provideInstance(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor provideInstance(MainActivityNorvinia.Module.Companion module,
      Provider<MainActivityNorvinia> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Activity, shortcuts generator and launcher are resolved now, left to right. The database
    // provider is only wrapped, so it is not touched until the interactor calls get() on the Lazy,
    // and after that the first result is reused.
    return proxyGameInteractor(module, activityProvider.get(), DoubleCheck.lazy(retrogradeDbProvider), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  public static MainActivityNorvinia_Module_Companion_GameInteractorFactory create(
      MainActivityNorvinia.Module.Companion module, Provider<MainActivityNorvinia> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Stores the five arguments unchanged; none of the providers is called while the factory is
    // being built.
    return new MainActivityNorvinia_Module_Companion_GameInteractorFactory(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor proxyGameInteractor(MainActivityNorvinia.Module.Companion instance,
      MainActivityNorvinia activity, Lazy<RetrogradeDatabase> retrogradeDb,
      ShortcutsGenerator shortcutsGenerator, GameLauncher gameLauncher) {
    // A null return from the companion method becomes a NullPointerException carrying this
    // message, so it never reaches the injection target.
    return Preconditions.checkNotNull(instance.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
