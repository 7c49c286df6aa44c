/*
 * Creates a GameInteractor for SettingsActivity through the gameInteractor method of the module's
 * companion object. get() hands the stored companion and providers to the static provideInstance,
 * which resolves the activity, shortcut generator and launcher, wraps the database provider in a
 * Lazy, and passes everything to proxyGameInteractor. There the companion method is invoked and
 * its result null-checked. No result is cached, so each get() invokes the companion again.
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

public final class SettingsActivity_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  /**
   * Companion instance whose gameInteractor method is called; set once at construction and shared
   * by all get() calls.
   */
  private final SettingsActivity.Module.Companion module;

  private final Provider<SettingsActivity> activityProvider;

  /**
   * Never resolved directly by this class; it only becomes the source of the Lazy passed on.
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
    // Routes through the static path, which behaves the same whether or not a factory instance
    // exists.
    return provideInstance(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor provideInstance(SettingsActivity.Module.Companion module,
      Provider<SettingsActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Three dependencies are resolved now, in argument order. The database is deferred:
    // DoubleCheck.lazy calls the provider on the Lazy's first get() and returns that same value on
    // later calls.
    return proxyGameInteractor(module, activityProvider.get(), DoubleCheck.lazy(retrogradeDbProvider), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }

  public static SettingsActivity_Module_Companion_GameInteractorFactory create(
      SettingsActivity.Module.Companion module, Provider<SettingsActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Stores the arguments unchanged and resolves nothing until get() is called.
    return new SettingsActivity_Module_Companion_GameInteractorFactory(module, activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor proxyGameInteractor(SettingsActivity.Module.Companion instance,
      SettingsActivity activity, Lazy<RetrogradeDatabase> retrogradeDb,
      ShortcutsGenerator shortcutsGenerator, GameLauncher gameLauncher) {
    // A null result from the companion method raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
