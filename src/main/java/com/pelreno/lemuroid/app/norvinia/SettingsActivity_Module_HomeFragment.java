/*
 * Gives dagger.android an injector for HomeFragment by keying the builder of a nested @PerFragment
 * subcomponent, which installs HomeFragment.Module, with the HomeFragment class.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.home.HomeFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_HomeFragment.HomeFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_HomeFragment {
  private SettingsActivity_Module_HomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_HomeFragment.HomeFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = HomeFragment.Module.class
  )
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {
    }
  }
}
