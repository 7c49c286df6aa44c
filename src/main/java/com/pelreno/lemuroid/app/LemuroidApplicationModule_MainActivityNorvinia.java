package com.pelreno.lemuroid.app;

import app.norvinia.MainActivityNorvinia;

import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes a subcomponent that injects MainActivityNorvinia, using the bindings from
 * MainActivityNorvinia.Module.
 */
@dagger.Module(
    subcomponents = LemuroidApplicationModule_MainActivityNorvinia.MainActivityNorviniaSubcomponent.class
)
public abstract class LemuroidApplicationModule_MainActivityNorvinia {
  private LemuroidApplicationModule_MainActivityNorvinia() {
  }

  /**
   * Puts this builder in the injector-factory map keyed by MainActivityNorvinia, so an injector is
   * found by the activity's class.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivityNorvinia.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivityNorviniaSubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(
      modules = MainActivityNorvinia.Module.class
  )
  public interface MainActivityNorviniaSubcomponent extends AndroidInjector<MainActivityNorvinia> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivityNorvinia> {
    }
  }
}
