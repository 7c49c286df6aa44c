/*
 * Supplies an InputDeviceManager from the module's inputDeviceManager method. It mixes an eagerly
 * resolved Context with SharedPreferences wrapped in a Lazy. get() calls provideInstance, which
 * resolves the Context and wraps the preferences provider, and then proxyInputDeviceManager, which
 * checks the result for null. Nothing is cached, so each get() produces a new Lazy and a new
 * module call.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_InputDeviceManagerFactory implements Factory<InputDeviceManager> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LemuroidEngineModule_Companion_InputDeviceManagerFactory(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public InputDeviceManager get() {
    return provideInstance(module, contextProvider, sharedPreferencesProvider);
  }

  public static InputDeviceManager provideInstance(LemuroidEngineModule.Companion instance,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The Context is fetched now. The SharedPreferences lookup waits until the manager first calls
    // Lazy.get(), and later calls reuse that value for this manager only.
    return proxyInputDeviceManager(instance, contextProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidEngineModule_Companion_InputDeviceManagerFactory create(
      LemuroidEngineModule.Companion instance, Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidEngineModule_Companion_InputDeviceManagerFactory(instance, contextProvider, sharedPreferencesProvider);
  }

  public static InputDeviceManager proxyInputDeviceManager(LemuroidEngineModule.Companion instance,
      Context context, Lazy<SharedPreferences> sharedPreferences) {
    // A null InputDeviceManager throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.inputDeviceManager(context, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
