/*
 * Supplies a GameLauncher from the module's gameLauncher method, giving it a CoresSelection and a
 * GameLaunchTaskHandler. get() forwards the stored providers to provideInstance, which resolves
 * both at once, and then to proxyGameLauncher, which checks the result for null. The factory keeps
 * only the module and the two providers. A new gameLauncher call is made on each get().
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.pelreno.lemuroid.lib.core.CoresSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_GameLauncherFactory implements Factory<GameLauncher> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<CoresSelection> coresSelectionProvider;

  private final Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  public LemuroidEngineModule_Companion_GameLauncherFactory(LemuroidEngineModule.Companion module,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    this.module = module;
    this.coresSelectionProvider = coresSelectionProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
  }

  @Override
  public GameLauncher get() {
    return provideInstance(module, coresSelectionProvider, gameLaunchTaskHandlerProvider);
  }

  public static GameLauncher provideInstance(LemuroidEngineModule.Companion instance,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    // Resolution order is CoresSelection and then GameLaunchTaskHandler. Whether each provider
    // returns a shared or a fresh object is decided by that provider, not here.
    return proxyGameLauncher(instance, coresSelectionProvider.get(), gameLaunchTaskHandlerProvider.get());
  }

  public static LemuroidEngineModule_Companion_GameLauncherFactory create(
      LemuroidEngineModule.Companion instance,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    // create and the constructor take the same three arguments in the same order, so either can
    // build the factory.
    return new LemuroidEngineModule_Companion_GameLauncherFactory(instance, coresSelectionProvider, gameLaunchTaskHandlerProvider);
  }

  public static GameLauncher proxyGameLauncher(LemuroidEngineModule.Companion instance,
      CoresSelection coresSelection, GameLaunchTaskHandler gameLaunchTaskHandler) {
    // A null GameLauncher throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.gameLauncher(coresSelection, gameLaunchTaskHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
