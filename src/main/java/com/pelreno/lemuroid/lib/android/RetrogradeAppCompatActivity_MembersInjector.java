/*
 * Gives a RetrogradeAppCompatActivity its two fragment injectors, one for androidx fragments and
 * one for framework android.app fragments. injectMembers asks each stored Provider for an injector
 * and routes it through a static setter that assigns the activity's field. The setters are public
 * and static so a caller can fill one field without the Provider pair.
 */
package com.pelreno.lemuroid.lib.android;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RetrogradeAppCompatActivity_MembersInjector implements MembersInjector<RetrogradeAppCompatActivity> {
  /**
   * get() on this provider is called on every injectMembers call; a scoped binding returns the
   * same injector each time, an unscoped one may not.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  public RetrogradeAppCompatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  /**
   * Wraps the providers without invoking them; the injectors are fetched later, inside
   * injectMembers.
   */
  public static MembersInjector<RetrogradeAppCompatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    return new RetrogradeAppCompatActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(RetrogradeAppCompatActivity instance) {
    // The order is fixed: support field, then framework field. A failure in the second get()
    // leaves the first field already set.
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }

  public static void injectSupportFragmentInjector(RetrogradeAppCompatActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    // Assigns the field directly rather than through a setter, which requires it to be non-private
    // and reachable from this package.
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectFrameworkFragmentInjector(RetrogradeAppCompatActivity instance,
      DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
    instance.frameworkFragmentInjector = frameworkFragmentInjector;
  }
}
