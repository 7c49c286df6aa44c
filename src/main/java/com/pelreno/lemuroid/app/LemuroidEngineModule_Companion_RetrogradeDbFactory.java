/*
 * Supplies the RetrogradeDatabase by handing a Context from the injected provider to the module
 * companion's retrogradeDb method. Nothing is resolved when the factory is created. Each get
 * fetches the Context and calls the module again, so this factory on its own does not keep a
 * single database instance.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_RetrogradeDbFactory implements Factory<RetrogradeDatabase> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_Companion_RetrogradeDbFactory(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrogradeDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static RetrogradeDatabase provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider) {
    return proxyRetrogradeDb(module, contextProvider.get());
  }

  public static LemuroidEngineModule_Companion_RetrogradeDbFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider) {
    return new LemuroidEngineModule_Companion_RetrogradeDbFactory(module, contextProvider);
  }

  public static RetrogradeDatabase proxyRetrogradeDb(LemuroidEngineModule.Companion instance,
      Context context) {
    // The message states the rule being enforced: a module method that is not marked nullable may
    // not return null.
    return Preconditions.checkNotNull(instance.retrogradeDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
