/*
 * Builds a SavesManager by resolving a DirectoriesManager from its provider and passing it to the
 * companion module's savesManager method. get() forwards to the static provideInstance, which
 * resolves the provider and hands the result to proxySavesManager. The static methods let callers
 * build the value without a factory object. Nothing is cached here, so each get() resolves the
 * provider and calls the module method again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.saves.SavesManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_SavesManagerFactory implements Factory<SavesManager> {
  /**
   * Companion instance whose savesManager method does the construction; it is kept so that every
   * get() can call it.
   */
  private final LemuroidEngineModule.Companion module;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_Companion_SavesManagerFactory(LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SavesManager get() {
    return provideInstance(module, directoriesManagerProvider);
  }

  public static SavesManager provideInstance(LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return proxySavesManager(module, directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_SavesManagerFactory create(
      LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_Companion_SavesManagerFactory(module, directoriesManagerProvider);
  }

  public static SavesManager proxySavesManager(LemuroidEngineModule.Companion instance,
      DirectoriesManager directoriesManager) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of letting null reach the injection site.
    return Preconditions.checkNotNull(instance.savesManager(directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
