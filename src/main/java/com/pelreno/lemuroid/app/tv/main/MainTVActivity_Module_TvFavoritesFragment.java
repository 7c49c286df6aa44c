/*
 * Registers how to build an injector for TVFavoritesFragment. bindAndroidInjectorFactory puts the
 * subcomponent's Builder into a map keyed by the fragment class. A DispatchingAndroidInjector can
 * then find that Builder and inject the fragment with bindings from TVFavoritesFragment.Module,
 * under the PerFragment scope.
 */
package com.pelreno.lemuroid.app.tv.main;

import com.pelreno.lemuroid.app.tv.favorites.TVFavoritesFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.class
)
public abstract class MainTVActivity_Module_TvFavoritesFragment {
  /**
   * The class is abstract and is used only through its annotations, so it is never instantiated.
   */
  private MainTVActivity_Module_TvFavoritesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TVFavoritesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVFavoritesFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(modules = TVFavoritesFragment.Module.class)
  public interface TVFavoritesFragmentSubcomponent extends AndroidInjector<TVFavoritesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVFavoritesFragment> {}
  }
}
