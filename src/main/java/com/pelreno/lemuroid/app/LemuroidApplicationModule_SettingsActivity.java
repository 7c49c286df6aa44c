/*
 * Registers with Dagger a per-activity subcomponent that injects SettingsActivity using the
 * bindings of SettingsActivity.Module, and puts its builder in the injector-factory map under the
 * activity's class.
 */
package com.pelreno.lemuroid.app;

import app.norvinia.SettingsActivity;

import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = LemuroidApplicationModule_SettingsActivity.SettingsActivitySubcomponent.class
)
public abstract class LemuroidApplicationModule_SettingsActivity {
  private LemuroidApplicationModule_SettingsActivity() {
  }

  /**
   * Only one factory can sit under SettingsActivity.class, because Dagger rejects a second map
   * binding with the same class key.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(
      modules = SettingsActivity.Module.class
  )
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {
    }
  }
}
