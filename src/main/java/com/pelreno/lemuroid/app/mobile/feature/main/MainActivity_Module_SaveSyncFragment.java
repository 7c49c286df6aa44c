/*
 * Lets a SaveSyncFragment be injected through Dagger's Android support by declaring a subcomponent
 * for it and binding that subcomponent's builder as the injector factory under
 * SaveSyncFragment.class.
 */
package com.pelreno.lemuroid.app.mobile.feature.main;

import com.pelreno.lemuroid.app.mobile.feature.settings.SaveSyncFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivity_Module_SaveSyncFragment.SaveSyncFragmentSubcomponent.class)
public abstract class MainActivity_Module_SaveSyncFragment {
  private MainActivity_Module_SaveSyncFragment() {
  }

  /**
   * A duplicate entry for SaveSyncFragment.class in the same map would make Dagger reject the
   * graph.
   */
  @Binds
  @ClassKey(SaveSyncFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SaveSyncFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = {
          SaveSyncFragment.Module.class
      }
  )
  public interface SaveSyncFragmentSubcomponent extends AndroidInjector<SaveSyncFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SaveSyncFragment> {
    }
  }
}
