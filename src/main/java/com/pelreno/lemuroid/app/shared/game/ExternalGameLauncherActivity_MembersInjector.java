/*
 * Fills the injectable fields of an ExternalGameLauncherActivity from six stored providers.
 * injectMembers sets the two fragment injectors through RetrogradeActivity_MembersInjector, then
 * the database, launch-task handler, core selection and game launcher fields, in that order. The
 * database is the one exception to eager resolution. It is wrapped with DoubleCheck.lazy, so the
 * activity receives a Lazy whose first get() calls the provider, and later calls return that same
 * instance. The other dependencies are resolved during injection.
 */
package com.pelreno.lemuroid.app.shared.game;

import androidx.fragment.app.Fragment;

import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.pelreno.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.pelreno.lemuroid.lib.core.CoresSelection;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ExternalGameLauncherActivity_MembersInjector implements MembersInjector<ExternalGameLauncherActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * This provider is never called during injection; it is only wrapped in a Lazy handed to the
   * activity.
   */
  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  private final Provider<CoresSelection> coresSelectionProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  /**
   * Stores the six providers without calling any, so no database or launcher exists yet.
   */
  public ExternalGameLauncherActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
    this.coresSelectionProvider = coresSelectionProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  public static MembersInjector<ExternalGameLauncherActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Forwards the six providers in the same order the constructor declares them.
    return new ExternalGameLauncherActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, retrogradeDatabaseProvider, gameLaunchTaskHandlerProvider, coresSelectionProvider, gameLauncherProvider);
  }

  @Override
  public void injectMembers(ExternalGameLauncherActivity instance) {
    // The fragment-injector fields are set first, through the static helpers of the
    // RetrogradeActivity injector.
    RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // No database is obtained here. DoubleCheck.lazy defers the provider's get() until the
    // activity first asks the Lazy. Each injection makes a new Lazy, so two activities each
    // resolve once, and the provider's scope decides whether they share the result.
    injectRetrogradeDatabase(instance, DoubleCheck.lazy(retrogradeDatabaseProvider));
    injectGameLaunchTaskHandler(instance, gameLaunchTaskHandlerProvider.get());
    injectCoresSelection(instance, coresSelectionProvider.get());
    injectGameLauncher(instance, gameLauncherProvider.get());
  }

  /**
   * Takes a Lazy rather than a database, so a direct caller must supply its own wrapper, for
   * example DoubleCheck.lazy around a provider.
   */
  public static void injectRetrogradeDatabase(ExternalGameLauncherActivity instance,
      Lazy<RetrogradeDatabase> retrogradeDatabase) {
    instance.retrogradeDatabase = retrogradeDatabase;
  }

  public static void injectGameLaunchTaskHandler(ExternalGameLauncherActivity instance,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    instance.gameLaunchTaskHandler = gameLaunchTaskHandler;
  }

  public static void injectCoresSelection(ExternalGameLauncherActivity instance,
      CoresSelection coresSelection) {
    instance.coresSelection = coresSelection;
  }

  /**
   * Unlike the database, the GameLauncher is fetched eagerly in injectMembers. Any failure in its
   * provider surfaces during injection.
   */
  public static void injectGameLauncher(ExternalGameLauncherActivity instance,
      GameLauncher gameLauncher) {
    instance.gameLauncher = gameLauncher;
  }
}
