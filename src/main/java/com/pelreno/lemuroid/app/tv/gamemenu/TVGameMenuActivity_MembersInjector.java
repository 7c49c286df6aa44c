/*
 * Fills a TVGameMenuActivity's injected fields from five Providers. injectMembers first calls
 * RetrogradeActivity_MembersInjector's static setters for the two fragment injectors the base
 * class declares. It then writes the three fields this subclass declares through its own static
 * setters. Each provider is read once per injectMembers call, and the constructor and create take
 * the providers in field order.
 */
package com.pelreno.lemuroid.app.tv.gamemenu;

import androidx.fragment.app.Fragment;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.pelreno.lemuroid.lib.saves.StatesManager;
import com.pelreno.lemuroid.lib.saves.StatesPreviewManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the RetrogradeActivity fragment injectors, then the TV menu's managers.
 */
public final class TVGameMenuActivity_MembersInjector implements MembersInjector<TVGameMenuActivity> {
  /**
   * There are two fragment injector providers, one typed for the AndroidX Fragment and one for the
   * framework android.app.Fragment, matching the two inherited fields set in injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * This and the next two providers feed the three fields TVGameMenuActivity declares itself.
   */
  private final Provider<StatesManager> statesManagerProvider;

  private final Provider<StatesPreviewManager> statesPreviewManagerProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  /**
   * The five provider types are all distinct generic types, so passing two arguments in swapped
   * order fails to compile instead of mixing up fields.
   */
  public TVGameMenuActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.statesManagerProvider = statesManagerProvider;
    this.statesPreviewManagerProvider = statesPreviewManagerProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  /**
   * A static factory that does the same as the constructor, with the arguments in the same order.
   */
  public static MembersInjector<TVGameMenuActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVGameMenuActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, statesManagerProvider, statesPreviewManagerProvider, inputDeviceManagerProvider);
  }

  /**
   * Base-class fields are set first, then subclass fields, mirroring the class hierarchy. Every
   * value is fetched from its provider at this point, so an unscoped binding yields new objects on
   * each injection.
   */
  @Override
  public void injectMembers(TVGameMenuActivity instance) {
    // The inherited fields are set by calling RetrogradeActivity's own static setter with this
    // instance.
    RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // From here on the values go into the fields this subclass declares, in declaration order.
    injectStatesManager(instance, statesManagerProvider.get());
    injectStatesPreviewManager(instance, statesPreviewManagerProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }

  /**
   * Each static setter writes one field directly without touching any provider, so it can be
   * called on its own, apart from injectMembers.
   */
  public static void injectStatesManager(TVGameMenuActivity instance, StatesManager statesManager) {
    instance.statesManager = statesManager;
  }

  public static void injectStatesPreviewManager(TVGameMenuActivity instance, StatesPreviewManager statesPreviewManager) {
    instance.statesPreviewManager = statesPreviewManager;
  }

  /**
   * Overwrites the field with no null check. A null stored here makes the Kotlin lateinit getter
   * throw when the field is read.
   */
  public static void injectInputDeviceManager(TVGameMenuActivity instance, InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }
}
