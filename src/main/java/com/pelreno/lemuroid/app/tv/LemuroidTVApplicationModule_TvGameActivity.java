package com.pelreno.lemuroid.app.tv;

import com.pelreno.lemuroid.app.tv.game.TVGameActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TVGameActivity.
 */
@dagger.Module(subcomponents = LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvGameActivity {
  private LemuroidTVApplicationModule_TvGameActivity() {}

  /**
   * Registers the subcomponent builder in the injector map under TVGameActivity's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(TVGameActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGameActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent
  public interface TVGameActivitySubcomponent extends AndroidInjector<TVGameActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVGameActivity> {}
  }
}
