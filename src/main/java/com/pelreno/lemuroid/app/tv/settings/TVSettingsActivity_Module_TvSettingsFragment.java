/*
 * Registers TVSettingsFragment with dagger.android injection by declaring a per-fragment
 * subcomponent and binding its Builder into a map keyed by the fragment class, so the injector can
 * find that fragment's factory.
 */
package com.pelreno.lemuroid.app.tv.settings;

import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.class)
public abstract class TVSettingsActivity_Module_TvSettingsFragment {
  /**
   * The private constructor blocks instantiation, because the class only carries binding
   * declarations.
   */
  private TVSettingsActivity_Module_TvSettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TVSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVSettingsFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(modules = TVSettingsFragment.Module.class)
  public interface TVSettingsFragmentSubcomponent extends AndroidInjector<TVSettingsFragment> {
    abstract class Builder extends AndroidInjector.Builder<TVSettingsFragment> {}
  }
}
