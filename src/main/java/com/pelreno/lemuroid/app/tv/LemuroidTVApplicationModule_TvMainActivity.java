package com.pelreno.lemuroid.app.tv;

import com.pelreno.lemuroid.app.tv.main.MainTVActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MainTVActivity, with its bindings drawn from
 * MainTVActivity.Module.
 */
@dagger.Module(subcomponents = LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvMainActivity {
  private LemuroidTVApplicationModule_TvMainActivity() {}

  /**
   * Registers the subcomponent builder in the injector map under MainTVActivity's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(MainTVActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainTVActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(modules = MainTVActivity.Module.class)
  public interface MainTVActivitySubcomponent extends AndroidInjector<MainTVActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainTVActivity> {}
  }
}
