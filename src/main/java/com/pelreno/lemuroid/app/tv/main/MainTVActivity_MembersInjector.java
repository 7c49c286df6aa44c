/*
 * Fills the dependency fields of a MainTVActivity from three Providers kept since construction.
 * injectMembers takes one value from each provider in a fixed order. It hands the two fragment
 * injectors to the RetrogradeActivity injector's static helpers, then writes the
 * GameLaunchTaskHandler through the local setter. No value is cached here, so each injection asks
 * the providers afresh. The provider passed in decides whether the handler is shared across
 * activities.
 */
package com.pelreno.lemuroid.app.tv.main;

import androidx.fragment.app.Fragment;

import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.pelreno.lemuroid.lib.android.RetrogradeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainTVActivity_MembersInjector implements MembersInjector<MainTVActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  /**
   * Stores the providers without calling them, so building this injector fetches no dependency.
   */
  public MainTVActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
  }

  /**
   * Static equivalent of the constructor, returning the injector through its MembersInjector
   * interface.
   */
  public static MembersInjector<MainTVActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    return new MainTVActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, gameLaunchTaskHandlerProvider);
  }

  @Override
  public void injectMembers(MainTVActivity instance) {
    // Base-class fields are set before the subclass field, matching the order of the
    // RetrogradeActivity hierarchy.
    RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectGameLaunchTaskHandler(instance, gameLaunchTaskHandlerProvider.get());
  }

  /**
   * Public static setter usable with a ready handler and no provider. It assigns the activity's
   * field directly, which needs that field to be reachable from this package.
   */
  public static void injectGameLaunchTaskHandler(MainTVActivity instance,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    instance.gameLaunchTaskHandler = gameLaunchTaskHandler;
  }
}
