/*
 * Builds a ShortcutsGenerator from a Context and a Retrofit instance by handing both to the
 * companion module's shortcutsGenerator method. get() delegates to provideInstance, which resolves
 * both providers eagerly, unlike the Lazy-wrapped dependencies in some sibling factories. It then
 * passes them to proxyShortcutsGenerator. No value is stored, so repeated get() calls repeat the
 * provider lookups and the module call.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LemuroidEngineModule_Companion_ShortcutsGeneratorFactory implements Factory<ShortcutsGenerator> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  /**
   * Retrofit source, read on each provideInstance call along with the context provider.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LemuroidEngineModule_Companion_ShortcutsGeneratorFactory(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShortcutsGenerator get() {
    return provideInstance(module, contextProvider, retrofitProvider);
  }

  public static ShortcutsGenerator provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    // The context is resolved first and the Retrofit instance second. If either provider throws,
    // shortcutsGenerator is never reached.
    return proxyShortcutsGenerator(module, contextProvider.get(), retrofitProvider.get());
  }

  public static LemuroidEngineModule_Companion_ShortcutsGeneratorFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    return new LemuroidEngineModule_Companion_ShortcutsGeneratorFactory(module, contextProvider, retrofitProvider);
  }

  public static ShortcutsGenerator proxyShortcutsGenerator(LemuroidEngineModule.Companion instance,
      Context context, Retrofit retrofit) {
    // A null from shortcutsGenerator makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.shortcutsGenerator(context, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
