/*
 * Declares the @PerFragment Dagger subcomponent that member-injects GameMenuLoadFragment from
 * GameMenuLoadFragment.Module, and hooks it into dagger.android injection.
 */
package com.pelreno.lemuroid.app.mobile.feature.gamemenu;

import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = GameMenuActivity_Module_GameMenuLoadFragment.GameMenuLoadFragmentSubcomponent.class
)
public abstract class GameMenuActivity_Module_GameMenuLoadFragment {
  private GameMenuActivity_Module_GameMenuLoadFragment() {
  }

  /**
   * Binding the subcomponent builder into the class-keyed map of AndroidInjector factories lets
   * dagger.android find it by GameMenuLoadFragment's class; without this entry, injecting that
   * fragment has no factory to use.
   */
  @Binds
  @IntoMap
  @ClassKey(GameMenuLoadFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameMenuLoadFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = GameMenuLoadFragment.Module.class
  )
  public interface GameMenuLoadFragmentSubcomponent extends AndroidInjector<GameMenuLoadFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GameMenuLoadFragment> {
    }
  }
}
