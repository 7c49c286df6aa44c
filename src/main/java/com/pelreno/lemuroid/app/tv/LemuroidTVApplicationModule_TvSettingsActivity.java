package com.pelreno.lemuroid.app.tv;

import com.pelreno.lemuroid.app.tv.settings.TVSettingsActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TVSettingsActivity, with its bindings drawn from
 * TVSettingsActivity.Module.
 */
@dagger.Module(subcomponents = LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvSettingsActivity {
  private LemuroidTVApplicationModule_TvSettingsActivity() {}

  /**
   * Registers the subcomponent builder in the injector map under TVSettingsActivity's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(TVSettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVSettingsActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(modules = TVSettingsActivity.Module.class)
  public interface TVSettingsActivitySubcomponent extends AndroidInjector<TVSettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVSettingsActivity> {}
  }
}
