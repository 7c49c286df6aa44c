/*
 * Supplies a GameLaunchTaskHandler through LemuroidEngineModule.postGameHandler, whose only input
 * is the RetrogradeDatabase passed as a Lazy. Building the handler does not resolve the database;
 * the first Lazy.get does, and later gets return the same instance. A null handler raises a
 * NullPointerException.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_PostGameHandlerFactory implements Factory<GameLaunchTaskHandler> {
  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  public LemuroidEngineModule_PostGameHandlerFactory(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider) {
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
  }

  @Override
  public GameLaunchTaskHandler get() {
    return provideInstance(retrogradeDatabaseProvider);
  }

  public static GameLaunchTaskHandler provideInstance(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider) {
    // Each factory get wraps the provider in a fresh Lazy. Two handlers from two calls share a
    // database instance only if the provider itself returns the same one.
    return proxyPostGameHandler(DoubleCheck.lazy(retrogradeDatabaseProvider));
  }

  public static LemuroidEngineModule_PostGameHandlerFactory create(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider) {
    return new LemuroidEngineModule_PostGameHandlerFactory(retrogradeDatabaseProvider);
  }

  public static GameLaunchTaskHandler proxyPostGameHandler(
      Lazy<RetrogradeDatabase> retrogradeDatabase) {
    return Preconditions.checkNotNull(LemuroidEngineModule.postGameHandler(retrogradeDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
