/*
 * Registers with Dagger a per-activity subcomponent that injects TvMainActivity using the bindings
 * of TvMainActivity.Module, and puts its builder in the injector-factory map under the activity's
 * class.
 */
package com.pelreno.lemuroid.app;

import app.norvinia.tv.TvMainActivity;

import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = LemuroidApplicationModule_TvMainActivity.TvMainActivitySubcomponent.class
)
public abstract class LemuroidApplicationModule_TvMainActivity {
  private LemuroidApplicationModule_TvMainActivity() {
  }

  /**
   * The class key must be unique in the map, so binding another factory under TvMainActivity.class
   * would be rejected by Dagger.
   */
  @Binds
  @IntoMap
  @ClassKey(TvMainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TvMainActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(
      modules = TvMainActivity.Module.class
  )
  public interface TvMainActivitySubcomponent extends AndroidInjector<TvMainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TvMainActivity> {
    }
  }
}
