/*
 * Registers an injector for GamepadSettingsFragment with dagger.android by mapping the fragment
 * class to the builder of a nested subcomponent. That subcomponent carries the @PerFragment scope
 * and installs GamepadSettingsFragment.Module.
 */
package com.pelreno.lemuroid.app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.settings.GamepadSettingsFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_GamepadSettings.GamepadSettingsFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_GamepadSettings {
  private SettingsActivity_Module_GamepadSettings() {}

  /**
   * The parameter type, the subcomponent Builder, is what gets stored in the map; Dagger can
   * supply it because the module lists that subcomponent in its annotation.
   */
  @Binds
  @IntoMap
  @ClassKey(GamepadSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_GamepadSettings.GamepadSettingsFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = GamepadSettingsFragment.Module.class
  )
  public interface GamepadSettingsFragmentSubcomponent extends AndroidInjector<GamepadSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GamepadSettingsFragment> {
    }
  }
}
