package com.pelreno.lemuroid.app.tv.main;

import com.pelreno.lemuroid.app.tv.games.TVGamesFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lets TVGamesFragment be injected through its own subcomponent.
 */
@dagger.Module(subcomponents = MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvGamesFragment {
  private MainTVActivity_Module_TvGamesFragment() {}

  /**
   * Registers the subcomponent builder in the injector map under TVGamesFragment's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(TVGamesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGamesFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent
  public interface TVGamesFragmentSubcomponent extends AndroidInjector<TVGamesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVGamesFragment> {}
  }
}
