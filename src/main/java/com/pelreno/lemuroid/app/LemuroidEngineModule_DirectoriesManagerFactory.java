/*
 * Supplies a DirectoriesManager by resolving a Context and passing it to the static
 * LemuroidEngineModule.directoriesManager method. get() forwards to provideInstance, which does
 * the lookup and calls proxyDirectoriesManager. Nothing is cached, so every get() resolves the
 * context and calls the module again.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_DirectoriesManagerFactory implements Factory<DirectoriesManager> {
  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_DirectoriesManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectoriesManager get() {
    return provideInstance(contextProvider);
  }

  public static DirectoriesManager provideInstance(Provider<Context> contextProvider) {
    return proxyDirectoriesManager(contextProvider.get());
  }

  public static LemuroidEngineModule_DirectoriesManagerFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidEngineModule_DirectoriesManagerFactory(contextProvider);
  }

  public static DirectoriesManager proxyDirectoriesManager(Context context) {
    // A null from directoriesManager makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(LemuroidEngineModule.directoriesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
