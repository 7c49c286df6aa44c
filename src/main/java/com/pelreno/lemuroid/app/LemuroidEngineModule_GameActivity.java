/*
 * Declares a subcomponent for injecting GameActivity and binds its builder into the
 * injector-factory map under GameActivity.class. dagger.android resolves the injector for an
 * activity from that map. The private constructor prevents instances of the abstract module.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.mobile.feature.game.GameActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        LemuroidEngineModule_GameActivity.GameActivitySubcomponent.class
)
public abstract class LemuroidEngineModule_GameActivity {
  private LemuroidEngineModule_GameActivity() {
  }

  /**
   * Adds the GameActivity subcomponent builder to the class-keyed map, which works because
   * AndroidInjector.Builder is an AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(GameActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent
  public interface GameActivitySubcomponent extends AndroidInjector<GameActivity> {
    abstract class Builder extends AndroidInjector.Builder<GameActivity> {
    }
  }
}
