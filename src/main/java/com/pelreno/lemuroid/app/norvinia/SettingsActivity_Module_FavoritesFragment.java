/*
 * Hooks FavoritesFragment into dagger.android. Its class keys an entry whose value is the builder
 * of a nested subcomponent, and building that subcomponent with a fragment instance yields an
 * injector that applies FavoritesFragment.Module under the @PerFragment scope.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.favorites.FavoritesFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_FavoritesFragment.FavoritesFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_FavoritesFragment {
  private SettingsActivity_Module_FavoritesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FavoritesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_FavoritesFragment.FavoritesFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = FavoritesFragment.Module.class
  )
  public interface FavoritesFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {
    /**
     * Extends AndroidInjector.Builder, which takes the fragment as seed instance before building
     * the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavoritesFragment> {
    }
  }
}
