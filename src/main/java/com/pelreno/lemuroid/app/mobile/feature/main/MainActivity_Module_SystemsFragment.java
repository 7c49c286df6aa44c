/*
 * Lets a MetaSystemsFragment be injected through Dagger's Android support by declaring a
 * subcomponent for that fragment class and binding its builder as the injector factory under
 * MetaSystemsFragment.class.
 */
package com.pelreno.lemuroid.app.mobile.feature.main;

import com.pelreno.lemuroid.app.mobile.feature.systems.MetaSystemsFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivity_Module_SystemsFragment.MetaSystemsFragmentSubcomponent.class)
public abstract class MainActivity_Module_SystemsFragment {
  private MainActivity_Module_SystemsFragment() {
  }

  /**
   * The map key is MetaSystemsFragment.class, so injection through this entry applies to that
   * fragment class.
   */
  @Binds
  @ClassKey(MetaSystemsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MetaSystemsFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent installs MetaSystemsFragment.Module, whose bindings are visible only while
   * injecting this fragment.
   */
  @PerFragment
  @Subcomponent(
      modules = {
          MetaSystemsFragment.Module.class
      }
  )
  public interface MetaSystemsFragmentSubcomponent extends AndroidInjector<MetaSystemsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MetaSystemsFragment> {
    }
  }
}
