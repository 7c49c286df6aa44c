/*
 * Builds a ShortcutsGenerator from a Context and a Retrofit instance, both held as providers until
 * get() is called. get() hands the providers to provideInstance, which resolves them in order and
 * calls proxyShortcutsGenerator. That method invokes LemuroidEngineModule.shortcutsGenerator and
 * throws if it returns null.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LemuroidEngineModule_ShortcutsGeneratorFactory implements Factory<ShortcutsGenerator> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get(), so whether the Retrofit is shared is decided by the provider passed
   * to create or the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LemuroidEngineModule_ShortcutsGeneratorFactory(Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShortcutsGenerator get() {
    return provideInstance(contextProvider, retrofitProvider);
  }

  public static ShortcutsGenerator provideInstance(Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    return proxyShortcutsGenerator(contextProvider.get(), retrofitProvider.get());
  }

  public static LemuroidEngineModule_ShortcutsGeneratorFactory create(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new LemuroidEngineModule_ShortcutsGeneratorFactory(contextProvider, retrofitProvider);
  }

  public static ShortcutsGenerator proxyShortcutsGenerator(Context context, Retrofit retrofit) {
    // A null generator from the module raises a NullPointerException.
    return Preconditions.checkNotNull(LemuroidEngineModule.shortcutsGenerator(context, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
