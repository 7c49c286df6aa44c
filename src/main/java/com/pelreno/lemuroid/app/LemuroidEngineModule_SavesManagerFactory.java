/*
 * Yields a SavesManager built by LemuroidEngineModule.savesManager from a single
 * DirectoriesManager dependency. get(), provideInstance and proxySavesManager form a straight
 * chain: the first passes on the stored provider, the second resolves it, and the third calls the
 * module and rejects null.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.saves.SavesManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_SavesManagerFactory implements Factory<SavesManager> {
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_SavesManagerFactory(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SavesManager get() {
    return provideInstance(directoriesManagerProvider);
  }

  public static SavesManager provideInstance(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    // The DirectoriesManager is fetched anew on every call, so whether it is shared depends
    // entirely on how its provider is scoped.
    return proxySavesManager(directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_SavesManagerFactory create(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_SavesManagerFactory(directoriesManagerProvider);
  }

  public static SavesManager proxySavesManager(DirectoriesManager directoriesManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(LemuroidEngineModule.savesManager(directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
