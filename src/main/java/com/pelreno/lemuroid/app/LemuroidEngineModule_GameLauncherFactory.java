/*
 * Builds a GameLauncher from a CoresSelection and a GameLaunchTaskHandler through the static
 * LemuroidEngineModule.gameLauncher method, so no module instance is held. get() forwards to
 * provideInstance, which resolves both providers eagerly and then calls proxyGameLauncher. The
 * factory stores no result, so repeated get() calls repeat both lookups and the module call.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.shared.game.GameLauncher;
import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.pelreno.lemuroid.lib.core.CoresSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_GameLauncherFactory implements Factory<GameLauncher> {
  private final Provider<CoresSelection> coresSelectionProvider;

  private final Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  public LemuroidEngineModule_GameLauncherFactory(Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    this.coresSelectionProvider = coresSelectionProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
  }

  @Override
  public GameLauncher get() {
    return provideInstance(coresSelectionProvider, gameLaunchTaskHandlerProvider);
  }

  public static GameLauncher provideInstance(Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    // CoresSelection is resolved before GameLaunchTaskHandler. If either provider throws,
    // gameLauncher is never called.
    return proxyGameLauncher(coresSelectionProvider.get(), gameLaunchTaskHandlerProvider.get());
  }

  public static LemuroidEngineModule_GameLauncherFactory create(
      Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    return new LemuroidEngineModule_GameLauncherFactory(coresSelectionProvider, gameLaunchTaskHandlerProvider);
  }

  public static GameLauncher proxyGameLauncher(CoresSelection coresSelection,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    // A null from gameLauncher makes checkNotNull throw NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(LemuroidEngineModule.gameLauncher(coresSelection, gameLaunchTaskHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
