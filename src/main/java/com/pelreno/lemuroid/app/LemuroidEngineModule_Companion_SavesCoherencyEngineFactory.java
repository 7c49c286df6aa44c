/*
 * Supplies a SavesCoherencyEngine from the module companion's savesCoherencyEngine method, which
 * takes a SavesManager and a StatesManager. Construction only stores the module and both
 * providers. get resolves the SavesManager first and the StatesManager second, then calls the
 * module through proxySavesCoherencyEngine. A null from the module method becomes a
 * NullPointerException, and no engine is cached here, so each get asks the module for one again.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.lib.saves.SavesCoherencyEngine;
import com.pelreno.lemuroid.lib.saves.SavesManager;
import com.pelreno.lemuroid.lib.saves.StatesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_SavesCoherencyEngineFactory implements Factory<SavesCoherencyEngine> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<SavesManager> savesManagerProvider;

  private final Provider<StatesManager> statesManagerProvider;

  public LemuroidEngineModule_Companion_SavesCoherencyEngineFactory(
      LemuroidEngineModule.Companion module, Provider<SavesManager> savesManagerProvider,
      Provider<StatesManager> statesManagerProvider) {
    this.module = module;
    this.savesManagerProvider = savesManagerProvider;
    this.statesManagerProvider = statesManagerProvider;
  }

  @Override
  public SavesCoherencyEngine get() {
    return provideInstance(module, savesManagerProvider, statesManagerProvider);
  }

  public static SavesCoherencyEngine provideInstance(LemuroidEngineModule.Companion module,
      Provider<SavesManager> savesManagerProvider, Provider<StatesManager> statesManagerProvider) {
    // Both managers are resolved eagerly rather than as Lazy, so any cost of building them is paid
    // before the engine exists, and a failure in either provider stops the engine from being
    // built.
    return proxySavesCoherencyEngine(module, savesManagerProvider.get(), statesManagerProvider.get());
  }

  public static LemuroidEngineModule_Companion_SavesCoherencyEngineFactory create(
      LemuroidEngineModule.Companion module, Provider<SavesManager> savesManagerProvider,
      Provider<StatesManager> statesManagerProvider) {
    return new LemuroidEngineModule_Companion_SavesCoherencyEngineFactory(module, savesManagerProvider, statesManagerProvider);
  }

  public static SavesCoherencyEngine proxySavesCoherencyEngine(
      LemuroidEngineModule.Companion instance, SavesManager savesManager,
      StatesManager statesManager) {
    return Preconditions.checkNotNull(instance.savesCoherencyEngine(savesManager, statesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
