/*
 * Lets a CoresSelectionFragment be injected through Dagger's Android support by declaring a
 * subcomponent for that fragment and binding its builder as the injector factory kept under the
 * fragment's class.
 */
package com.pelreno.lemuroid.app.mobile.feature.main;

import com.pelreno.lemuroid.app.mobile.feature.settings.CoresSelectionFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivity_Module_CoresSelectionFragment.CoresSelectionFragmentSubcomponent.class)
public abstract class MainActivity_Module_CoresSelectionFragment {
  private MainActivity_Module_CoresSelectionFragment() {
  }

  /**
   * The entry is keyed by CoresSelectionFragment.class, and Dagger rejects a second entry with the
   * same key as a duplicate.
   */
  @Binds
  @ClassKey(CoresSelectionFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CoresSelectionFragmentSubcomponent.Builder builder);

  /**
   * Bindings in CoresSelectionFragment.Module are visible only inside this subcomponent, created
   * for one fragment.
   */
  @PerFragment
  @Subcomponent(
      modules = {
          CoresSelectionFragment.Module.class
      }
  )
  public interface CoresSelectionFragmentSubcomponent extends AndroidInjector<CoresSelectionFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CoresSelectionFragment> {
    }
  }
}
