package com.pelreno.lemuroid.app.tv.main;

import com.pelreno.lemuroid.app.tv.home.TVHomeFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lets TVHomeFragment be injected through its own subcomponent.
 */
@dagger.Module(subcomponents = MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvHomeFragment {
  private MainTVActivity_Module_TvHomeFragment() {}

  /**
   * Registers the subcomponent builder in the injector map under TVHomeFragment's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(TVHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVHomeFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent
  public interface TVHomeFragmentSubcomponent extends AndroidInjector<TVHomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVHomeFragment> {}
  }
}
