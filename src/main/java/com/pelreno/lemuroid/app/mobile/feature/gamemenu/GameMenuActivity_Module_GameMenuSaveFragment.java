/*
 * Declares the @PerFragment Dagger subcomponent that injects GameMenuSaveFragment with
 * GameMenuSaveFragment.Module, and makes it reachable from dagger.android.
 */
package com.pelreno.lemuroid.app.mobile.feature.gamemenu;

import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = GameMenuActivity_Module_GameMenuSaveFragment.GameMenuSaveFragmentSubcomponent.class
)
public abstract class GameMenuActivity_Module_GameMenuSaveFragment {
  private GameMenuActivity_Module_GameMenuSaveFragment() {
  }

  /**
   * The map key is GameMenuSaveFragment's class, so dagger.android picks this subcomponent's
   * builder as the injector factory whenever that fragment asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(GameMenuSaveFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameMenuSaveFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = GameMenuSaveFragment.Module.class
  )
  public interface GameMenuSaveFragmentSubcomponent extends AndroidInjector<GameMenuSaveFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GameMenuSaveFragment> {
    }
  }
}
