/*
 * Registers GamePadBindingActivity with dagger.android. The IntoMap binding keyed by the activity
 * class points to the subcomponent builder, so injecting that activity builds a PerActivity-scoped
 * subcomponent configured by GamePadBindingActivity.Module.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.mobile.feature.input.GamePadBindingActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = LemuroidEngineModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.class
)
public abstract class LemuroidEngineModule_GamepadBindingActivity {
  private LemuroidEngineModule_GamepadBindingActivity() {}

  @Binds
  @IntoMap
  @ClassKey(GamePadBindingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GamePadBindingActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(modules = GamePadBindingActivity.Module.class)
  public static interface GamePadBindingActivitySubcomponent extends AndroidInjector<GamePadBindingActivity> {

    /**
     * This abstract builder is the value the map binding exposes as AndroidInjector.Factory.
     * Dagger supplies its implementation.
     */
    abstract class Builder extends AndroidInjector.Builder<GamePadBindingActivity> {

    }
  }
}
