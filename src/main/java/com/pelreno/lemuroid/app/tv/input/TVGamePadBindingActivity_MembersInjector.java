/*
 * Fills the dependency fields of a TVGamePadBindingActivity from three Providers kept since
 * construction. injectMembers fetches one value from each provider and writes it into the
 * activity. The two fragment injectors are set through the RetrogradeActivity injector's static
 * helpers, and the InputDeviceManager is set through the local static setter. Each injectMembers
 * call asks every provider again, so whether activities share one object or get fresh ones is
 * decided by the providers, not here.
 */
package com.pelreno.lemuroid.app.tv.input;

import androidx.fragment.app.Fragment;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.lib.android.RetrogradeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TVGamePadBindingActivity_MembersInjector implements MembersInjector<TVGamePadBindingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public TVGamePadBindingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<TVGamePadBindingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVGamePadBindingActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, inputDeviceManagerProvider);
  }

  @Override
  public void injectMembers(TVGamePadBindingActivity instance) {
    // The fields declared for RetrogradeActivity are filled first, then this activity's own field,
    // so both helper sets see the same instance.
    RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }

  /**
   * Public and static so code that already holds an InputDeviceManager can set the field with no
   * provider involved. The direct assignment requires the field to be visible from this package.
   */
  public static void injectInputDeviceManager(TVGamePadBindingActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }
}
