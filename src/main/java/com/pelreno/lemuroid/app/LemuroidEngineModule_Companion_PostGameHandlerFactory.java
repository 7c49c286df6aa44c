/*
 * Supplies a GameLaunchTaskHandler from the module companion's postGameHandler method, which
 * receives the database as a Lazy rather than as a built RetrogradeDatabase. get passes through
 * provideInstance, which wraps the stored provider, and then proxyPostGameHandler, which rejects a
 * null handler. Because of this wrapping, the factory never calls the database provider while
 * building the handler; that call waits for the handler's first Lazy.get.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_PostGameHandlerFactory implements Factory<GameLaunchTaskHandler> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  public LemuroidEngineModule_Companion_PostGameHandlerFactory(
      LemuroidEngineModule.Companion module,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider) {
    this.module = module;
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
  }

  @Override
  public GameLaunchTaskHandler get() {
    return provideInstance(module, retrogradeDatabaseProvider);
  }

  public static GameLaunchTaskHandler provideInstance(LemuroidEngineModule.Companion module,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider) {
    // DoubleCheck.lazy caches the first value the provider returns and gives that same value to
    // later calls on the same Lazy. Each call here makes a new Lazy, so two handlers do not share
    // that cache.
    return proxyPostGameHandler(module, DoubleCheck.lazy(retrogradeDatabaseProvider));
  }

  public static LemuroidEngineModule_Companion_PostGameHandlerFactory create(
      LemuroidEngineModule.Companion module,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider) {
    return new LemuroidEngineModule_Companion_PostGameHandlerFactory(module, retrogradeDatabaseProvider);
  }

  public static GameLaunchTaskHandler proxyPostGameHandler(LemuroidEngineModule.Companion instance,
      Lazy<RetrogradeDatabase> retrogradeDatabase) {
    return Preconditions.checkNotNull(instance.postGameHandler(retrogradeDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
