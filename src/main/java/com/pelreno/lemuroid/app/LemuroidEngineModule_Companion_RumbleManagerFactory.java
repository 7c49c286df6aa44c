/*
 * Supplies a RumbleManager by calling rumbleManager on the module companion with a Context, a
 * SettingsManager and an InputDeviceManager. The constructor and create only store the module and
 * the three providers. On get, provideInstance resolves all three eagerly, in the order Context,
 * SettingsManager, InputDeviceManager. proxyRumbleManager then passes them to the module and
 * throws a NullPointerException if the module returns null. No value is kept between calls, so
 * every get asks the module again.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.app.shared.rumble.RumbleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_RumbleManagerFactory implements Factory<RumbleManager> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  public LemuroidEngineModule_Companion_RumbleManagerFactory(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public RumbleManager get() {
    return provideInstance(module, contextProvider, settingsManagerProvider, inputDeviceManagerProvider);
  }

  public static RumbleManager provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    // The argument order fixes the order of provider calls; if one provider throws, the later
    // providers are not called and the module method is never reached.
    return proxyRumbleManager(module, contextProvider.get(), settingsManagerProvider.get(), inputDeviceManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_RumbleManagerFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new LemuroidEngineModule_Companion_RumbleManagerFactory(module, contextProvider, settingsManagerProvider, inputDeviceManagerProvider);
  }

  /**
   * Taking already built values, this can be called directly to skip the providers entirely, while
   * keeping the same null check.
   */
  public static RumbleManager proxyRumbleManager(LemuroidEngineModule.Companion instance,
      Context context, SettingsManager settingsManager, InputDeviceManager inputDeviceManager) {
    return Preconditions.checkNotNull(instance.rumbleManager(context, settingsManager, inputDeviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
