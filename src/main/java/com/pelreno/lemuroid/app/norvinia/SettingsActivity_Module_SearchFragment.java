/*
 * Registers SearchFragment with dagger.android: the class key maps to the builder of a nested
 * subcomponent, which installs SearchFragment.Module under the @PerFragment scope.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.search.SearchFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_SearchFragment.SearchFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_SearchFragment {
  private SettingsActivity_Module_SearchFragment() {}

  /**
   * Multibinding entry; the map it joins lets an injection request for a SearchFragment find this
   * builder by the fragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_SearchFragment.SearchFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = SearchFragment.Module.class
  )
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFragment> {
    }
  }
}
