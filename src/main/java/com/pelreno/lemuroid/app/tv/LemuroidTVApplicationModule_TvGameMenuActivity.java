package com.pelreno.lemuroid.app.tv;

import com.pelreno.lemuroid.app.tv.gamemenu.TVGameMenuActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TVGameMenuActivity.
 */
@dagger.Module(subcomponents = LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvGameMenuActivity {
  private LemuroidTVApplicationModule_TvGameMenuActivity() {}

  /**
   * Registers the subcomponent builder in the injector map under TVGameMenuActivity's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(TVGameMenuActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGameMenuActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent
  public interface TVGameMenuActivitySubcomponent extends AndroidInjector<TVGameMenuActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVGameMenuActivity> {}
  }
}
