/*
 * Assembles a SavesCoherencyEngine from a SavesManager and a StatesManager. Both collaborators
 * arrive as providers. get() passes them to provideInstance, which resolves both and calls
 * LemuroidEngineModule.savesCoherencyEngine through proxySavesCoherencyEngine, where a null return
 * becomes an exception.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.saves.SavesCoherencyEngine;
import com.pelreno.lemuroid.lib.saves.SavesManager;
import com.pelreno.lemuroid.lib.saves.StatesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_SavesCoherencyEngineFactory implements Factory<SavesCoherencyEngine> {
  /**
   * This factory does not cache, so whether each get() sees the same SavesManager depends on the
   * provider passed in.
   */
  private final Provider<SavesManager> savesManagerProvider;

  private final Provider<StatesManager> statesManagerProvider;

  public LemuroidEngineModule_SavesCoherencyEngineFactory(Provider<SavesManager> savesManagerProvider,
      Provider<StatesManager> statesManagerProvider) {
    this.savesManagerProvider = savesManagerProvider;
    this.statesManagerProvider = statesManagerProvider;
  }

  @Override
  public SavesCoherencyEngine get() {
    return provideInstance(savesManagerProvider, statesManagerProvider);
  }

  public static SavesCoherencyEngine provideInstance(Provider<SavesManager> savesManagerProvider,
      Provider<StatesManager> statesManagerProvider) {
    // The SavesManager is resolved before the StatesManager, fixed by Java's left-to-right
    // argument evaluation.
    return proxySavesCoherencyEngine(savesManagerProvider.get(), statesManagerProvider.get());
  }

  public static LemuroidEngineModule_SavesCoherencyEngineFactory create(
      Provider<SavesManager> savesManagerProvider, Provider<StatesManager> statesManagerProvider) {
    return new LemuroidEngineModule_SavesCoherencyEngineFactory(savesManagerProvider, statesManagerProvider);
  }

  public static SavesCoherencyEngine proxySavesCoherencyEngine(SavesManager savesManager,
      StatesManager statesManager) {
    // A null engine from the module ends the call with a NullPointerException.
    return Preconditions.checkNotNull(LemuroidEngineModule.savesCoherencyEngine(savesManager, statesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
