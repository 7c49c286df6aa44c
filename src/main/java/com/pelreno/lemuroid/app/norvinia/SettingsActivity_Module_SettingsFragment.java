/*
 * Makes SettingsFragment injectable via dagger.android by mapping its class to the builder of a
 * nested @PerFragment subcomponent that installs SettingsFragment.Module.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.settings.SettingsFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_SettingsFragment.SettingsFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_SettingsFragment {
  private SettingsActivity_Module_SettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_SettingsFragment.SettingsFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = SettingsFragment.Module.class
  )
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    /**
     * Building requires the fragment as seed instance, inherited from AndroidInjector.Builder; the
     * built subcomponent then injects that fragment's members.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {
    }
  }
}
