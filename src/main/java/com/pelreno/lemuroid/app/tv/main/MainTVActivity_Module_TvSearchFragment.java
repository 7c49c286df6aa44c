package com.pelreno.lemuroid.app.tv.main;

import com.pelreno.lemuroid.app.tv.search.TVSearchFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lets TVSearchFragment be injected through its own subcomponent.
 */
@dagger.Module(subcomponents = MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvSearchFragment {
  private MainTVActivity_Module_TvSearchFragment() {}

  /**
   * Registers the subcomponent builder in the injector map under TVSearchFragment's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(TVSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVSearchFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent
  public interface TVSearchFragmentSubcomponent extends AndroidInjector<TVSearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVSearchFragment> {}
  }
}
