/*
 * Supplies BiosManager objects to Dagger by taking a DirectoriesManager from its provider and
 * handing it to the static LemuroidEngineModule.biosManager method. The call path runs from get to
 * provideInstance to proxyBiosManager, and the class keeps no instance of its own, so each get
 * runs the module method again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.bios.BiosManager;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_BiosManagerFactory implements Factory<BiosManager> {
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public LemuroidEngineModule_BiosManagerFactory(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public BiosManager get() {
    return provideInstance(directoriesManagerProvider);
  }

  public static BiosManager provideInstance(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return proxyBiosManager(directoriesManagerProvider.get());
  }

  public static LemuroidEngineModule_BiosManagerFactory create(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidEngineModule_BiosManagerFactory(directoriesManagerProvider);
  }

  /**
   * The module method is not marked nullable, so a null result is turned into a
   * NullPointerException carrying this message instead of being injected.
   */
  public static BiosManager proxyBiosManager(DirectoriesManager directoriesManager) {
    return Preconditions.checkNotNull(LemuroidEngineModule.biosManager(directoriesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
