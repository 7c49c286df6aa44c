/*
 * Supplies BiosManager objects to Dagger by calling biosManager on a
 * LemuroidEngineModule.Companion instance, with a DirectoriesManager taken from its provider.
 * Unlike the static variant, the companion object is passed in at construction and carried through
 * provideInstance to proxyBiosManager, and each get runs the companion method again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.bios.BiosManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_BiosManagerFactory implements Factory<BiosManager> {
  /**
   * This is the companion instance whose biosManager method builds each result, and the factory
   * holds it for the whole of its life.
   */
  private final LemuroidEngineModule.Companion module;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_Companion_BiosManagerFactory(LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.module = module;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public BiosManager get() {
    return provideInstance(module, directoriesManagerProvider);
  }

  public static BiosManager provideInstance(LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return proxyBiosManager(module, directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_BiosManagerFactory create(
      LemuroidEngineModule.Companion module,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_Companion_BiosManagerFactory(module, directoriesManagerProvider);
  }

  /**
   * A null return from the companion method is raised as a NullPointerException with this message.
   */
  public static BiosManager proxyBiosManager(LemuroidEngineModule.Companion instance,
      DirectoriesManager directoriesManager) {
    return Preconditions.checkNotNull(instance.biosManager(directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
