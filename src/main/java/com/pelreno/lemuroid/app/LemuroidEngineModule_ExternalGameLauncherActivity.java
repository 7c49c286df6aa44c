/*
 * Declares a subcomponent that injects ExternalGameLauncherActivity and registers its builder in a
 * map keyed by that activity class. dagger.android looks up that map to find the injector for an
 * activity instance. The private constructor keeps the abstract module from being instantiated.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.shared.game.ExternalGameLauncherActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        LemuroidEngineModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.class
)
public abstract class LemuroidEngineModule_ExternalGameLauncherActivity {
  private LemuroidEngineModule_ExternalGameLauncherActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ExternalGameLauncherActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExternalGameLauncherActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent
  public interface ExternalGameLauncherActivitySubcomponent extends AndroidInjector<ExternalGameLauncherActivity> {
    abstract class Builder extends AndroidInjector.Builder<ExternalGameLauncherActivity> {
    }
  }
}
