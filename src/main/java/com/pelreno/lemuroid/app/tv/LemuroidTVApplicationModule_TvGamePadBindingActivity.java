package com.pelreno.lemuroid.app.tv;

import com.pelreno.lemuroid.app.tv.input.TVGamePadBindingActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TVGamePadBindingActivity.
 */
@dagger.Module(subcomponents = LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvGamePadBindingActivity {
  private LemuroidTVApplicationModule_TvGamePadBindingActivity() {}

  /**
   * Registers the subcomponent builder in the injector map under TVGamePadBindingActivity's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(TVGamePadBindingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGamePadBindingActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent
  public interface TVGamePadBindingActivitySubcomponent extends AndroidInjector<TVGamePadBindingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVGamePadBindingActivity> {}
  }
}
