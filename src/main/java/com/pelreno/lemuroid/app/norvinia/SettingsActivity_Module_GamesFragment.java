/*
 * Lets dagger.android inject GamesFragment: the @Binds method maps the GamesFragment class to the
 * builder of a nested subcomponent that is scoped with @PerFragment and installs
 * GamesFragment.Module.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.games.GamesFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_GamesFragment.GamesFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_GamesFragment {
  /**
   * The private constructor keeps the module from being instantiated; Dagger uses only its
   * annotations and abstract declarations.
   */
  private SettingsActivity_Module_GamesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(GamesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_GamesFragment.GamesFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = GamesFragment.Module.class
  )
  public interface GamesFragmentSubcomponent extends AndroidInjector<GamesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GamesFragment> {
    }
  }
}
