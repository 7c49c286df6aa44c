/*
 * Registers an injector for BiosSettingsFragment with dagger.android. The @Binds method puts the
 * builder of a nested subcomponent into the class-keyed injector map, and that subcomponent,
 * scoped with @PerFragment, installs BiosSettingsFragment.Module.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.settings.BiosSettingsFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_BiosInfoFragment.BiosSettingsFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_BiosInfoFragment {
  private SettingsActivity_Module_BiosInfoFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BiosSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_BiosInfoFragment.BiosSettingsFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = BiosSettingsFragment.Module.class
  )
  public interface BiosSettingsFragmentSubcomponent extends AndroidInjector<BiosSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BiosSettingsFragment> {
    }
  }
}
