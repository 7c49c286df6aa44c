package com.pelreno.lemuroid.app.tv;

import com.pelreno.lemuroid.app.tv.folderpicker.TVFolderPickerActivity;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TVFolderPickerActivity.
 */
@dagger.Module(subcomponents = LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvFolderPickerActivity {
  private LemuroidTVApplicationModule_TvFolderPickerActivity() {}

  /**
   * Registers the subcomponent builder in the injector map under TVFolderPickerActivity's class, which is how
   * injection finds it at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(TVFolderPickerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVFolderPickerActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent
  public interface TVFolderPickerActivitySubcomponent extends AndroidInjector<TVFolderPickerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVFolderPickerActivity> {}
  }
}
