/*
 * Builds a RetrogradeDatabase by taking a Context from the injected provider and passing it to
 * LemuroidEngineModule.retrogradeDb. get() delegates to the static provideInstance, which resolves
 * the provider and hands off to proxyRetrogradeDb, where a null result is rejected.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_RetrogradeDbFactory implements Factory<RetrogradeDatabase> {
  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_RetrogradeDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrogradeDatabase get() {
    return provideInstance(contextProvider);
  }

  public static RetrogradeDatabase provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched when get() runs, not at construction, so the provider is read once
    // per request.
    return proxyRetrogradeDb(contextProvider.get());
  }

  public static LemuroidEngineModule_RetrogradeDbFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidEngineModule_RetrogradeDbFactory(contextProvider);
  }

  public static RetrogradeDatabase proxyRetrogradeDb(Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(LemuroidEngineModule.retrogradeDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
