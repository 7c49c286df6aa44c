/*
 * Supplies a DirectoriesManager by passing a Context, resolved when get() runs, to the module's
 * directoriesManager method. The path is get() to provideInstance to proxyDirectoriesManager, and
 * the null check in the last step ends the chain. Nothing is cached, so each get() fetches the
 * Context and calls the module again.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_DirectoriesManagerFactory implements Factory<DirectoriesManager> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_Companion_DirectoriesManagerFactory(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectoriesManager get() {
    return provideInstance(module, contextProvider);
  }

  public static DirectoriesManager provideInstance(LemuroidEngineModule.Companion instance,
      Provider<Context> contextProvider) {
    // The Context is taken eagerly here, unlike the Lazy wrapping used for SharedPreferences
    // elsewhere in the module.
    return proxyDirectoriesManager(instance, contextProvider.get());
  }

  public static LemuroidEngineModule_Companion_DirectoriesManagerFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider) {
    return new LemuroidEngineModule_Companion_DirectoriesManagerFactory(module, contextProvider);
  }

  public static DirectoriesManager proxyDirectoriesManager(LemuroidEngineModule.Companion instance,
      Context context) {
    // Throws a NullPointerException with this message if directoriesManager returns null.
    return Preconditions.checkNotNull(instance.directoriesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
