/*
 * Lets an AdvancedSettingsFragment be injected through Dagger's Android support by declaring a
 * subcomponent for that fragment and binding its builder as the injector factory stored under the
 * fragment's class.
 */
package com.pelreno.lemuroid.app.mobile.feature.main;

import com.pelreno.lemuroid.app.mobile.feature.settings.AdvancedSettingsFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivity_Module_AdvancedSettingsFragment.AdvancedSettingsFragmentSubcomponent.class)
public abstract class MainActivity_Module_AdvancedSettingsFragment {
  private MainActivity_Module_AdvancedSettingsFragment() {
  }

  /**
   * A second map entry keyed by AdvancedSettingsFragment.class would make Dagger reject the graph
   * as a duplicate key.
   */
  @Binds
  @ClassKey(AdvancedSettingsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AdvancedSettingsFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = {
          AdvancedSettingsFragment.Module.class
      }
  )
  public interface AdvancedSettingsFragmentSubcomponent extends AndroidInjector<AdvancedSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AdvancedSettingsFragment> {
    }
  }
}
