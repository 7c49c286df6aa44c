/*
 * Fills every injected field of a GameActivity in three steps. First the two fragment injectors
 * are set through RetrogradeActivity_MembersInjector, then nine fields through
 * BaseGameActivity_MembersInjector, and last GameActivity's own SharedPreferences. Each provider
 * except the last is read once, at injection time. The preferences provider is wrapped in
 * DoubleCheck.lazy, so it is not called until the activity first calls get(), and its result is
 * cached from then on. The constructor and create take twelve providers whose order is positional.
 */
package com.pelreno.lemuroid.app.mobile.feature.game;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.pelreno.lemuroid.app.shared.game.BaseGameActivity_MembersInjector;
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.app.shared.rumble.RumbleManager;
import com.pelreno.lemuroid.app.shared.settings.ControllerConfigsManager;
import com.pelreno.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.pelreno.lemuroid.lib.core.CoreVariablesManager;
import com.pelreno.lemuroid.lib.game.GameLoader;
import com.pelreno.lemuroid.lib.saves.SavesManager;
import com.pelreno.lemuroid.lib.saves.StatesManager;
import com.pelreno.lemuroid.lib.saves.StatesPreviewManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets the RetrogradeActivity and BaseGameActivity fields, then the lazy SharedPreferences that only
 * GameActivity holds.
 */
public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  /**
   * The support (androidx) and framework fragment injectors have distinct generic types, so
   * passing one in the other's slot does not compile.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StatesManager> statesManagerProvider;

  private final Provider<StatesPreviewManager> statesPreviewManagerProvider;

  /**
   * BaseGameActivity_MembersInjector.injectLegacySavesManager stores this SavesManager under the
   * name legacySavesManager.
   */
  private final Provider<SavesManager> legacySavesManagerProvider;

  private final Provider<CoreVariablesManager> coreVariablesManagerProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private final Provider<GameLoader> gameLoaderProvider;

  private final Provider<ControllerConfigsManager> controllerConfigsManagerProvider;

  private final Provider<RumbleManager> rumbleManagerProvider;

  /**
   * This is a plain Provider here; injectMembers turns it into a Lazy to match GameActivity's
   * Lazy<SharedPreferences> field.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public GameActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider,
      Provider<SavesManager> legacySavesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<GameLoader> gameLoaderProvider,
      Provider<ControllerConfigsManager> controllerConfigsManagerProvider,
      Provider<RumbleManager> rumbleManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.statesManagerProvider = statesManagerProvider;
    this.statesPreviewManagerProvider = statesPreviewManagerProvider;
    this.legacySavesManagerProvider = legacySavesManagerProvider;
    this.coreVariablesManagerProvider = coreVariablesManagerProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
    this.gameLoaderProvider = gameLoaderProvider;
    this.controllerConfigsManagerProvider = controllerConfigsManagerProvider;
    this.rumbleManagerProvider = rumbleManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * A static factory that passes the twelve providers to the constructor unchanged.
   */
  public static MembersInjector<GameActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider,
      Provider<SavesManager> legacySavesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<GameLoader> gameLoaderProvider,
      Provider<ControllerConfigsManager> controllerConfigsManagerProvider,
      Provider<RumbleManager> rumbleManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GameActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, settingsManagerProvider, statesManagerProvider, statesPreviewManagerProvider, legacySavesManagerProvider, coreVariablesManagerProvider, inputDeviceManagerProvider, gameLoaderProvider, controllerConfigsManagerProvider, rumbleManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Runs once per activity instance, and every field except sharedPreferences is resolved here,
   * before the activity can use it.
   */
  @Override
  public void injectMembers(GameActivity instance) {
    // The fragment injectors go through RetrogradeActivity_MembersInjector, which owns those
    // fields.
    RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // These are BaseGameActivity's nine fields, with one provider read for each. Adding a field to
    // BaseGameActivity means adding a provider to this class and a line to this block.
    BaseGameActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseGameActivity_MembersInjector.injectStatesManager(instance, statesManagerProvider.get());
    BaseGameActivity_MembersInjector.injectStatesPreviewManager(instance, statesPreviewManagerProvider.get());
    BaseGameActivity_MembersInjector.injectLegacySavesManager(instance, legacySavesManagerProvider.get());
    BaseGameActivity_MembersInjector.injectCoreVariablesManager(instance, coreVariablesManagerProvider.get());
    BaseGameActivity_MembersInjector.injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
    BaseGameActivity_MembersInjector.injectGameLoader(instance, gameLoaderProvider.get());
    BaseGameActivity_MembersInjector.injectControllerConfigsManager(instance, controllerConfigsManagerProvider.get());
    BaseGameActivity_MembersInjector.injectRumbleManager(instance, rumbleManagerProvider.get());
    // DoubleCheck.lazy defers the provider until the first get(), then returns the cached value on
    // every later call. It also guards that first resolution against concurrent callers.
    injectSharedPreferences(instance, DoubleCheck.lazy(sharedPreferencesProvider));
  }

  /**
   * Writes the field directly, which relies on the Kotlin lateinit backing field being public.
   */
  public static void injectSharedPreferences(GameActivity instance, Lazy<SharedPreferences> sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
