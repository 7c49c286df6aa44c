/*
 * Registers GameMenuActivity for dagger.android injection. The IntoMap binding keys
 * GameMenuActivity's class to the subcomponent builder, and that builder creates a
 * PerActivity-scoped injector configured by GameMenuActivity.Module.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = LemuroidEngineModule_GameMenuActivity.GameMenuActivitySubcomponent.class
)
public abstract class LemuroidEngineModule_GameMenuActivity {
  /**
   * The private constructor keeps this holder from being instantiated. Only its annotations and
   * abstract binding are used.
   */
  private LemuroidEngineModule_GameMenuActivity() {}

  @Binds
  @IntoMap
  @ClassKey(GameMenuActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameMenuActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(modules = GameMenuActivity.Module.class)
  public static interface GameMenuActivitySubcomponent extends AndroidInjector<GameMenuActivity> {

    abstract class Builder extends AndroidInjector.Builder<GameMenuActivity> {

    }
  }
}
