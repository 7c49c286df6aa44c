/*
 * Registers StorageFrameworkPickerLauncher with dagger.android. The abstract binding places the
 * subcomponent builder into the injector-factory map under that class key, and the PerActivity
 * subcomponent injects each launcher.
 */
package com.pelreno.lemuroid.app;

import com.pelreno.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher;
import com.pelreno.lemuroid.lib.injection.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Module for wiring the dependencies for your activity. */
@dagger.Module(
  subcomponents = {
    LemuroidEngineModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent
        .class
  }
)
public abstract class LemuroidEngineModule_StorageFrameworkPickerLauncher {
  // The class holds only abstract declarations, so it is never instantiated.
  private LemuroidEngineModule_StorageFrameworkPickerLauncher() {}

  // Map lookups by StorageFrameworkPickerLauncher.class return this builder, served as an
  // AndroidInjector.Factory.
  @Binds
  @IntoMap
  @ClassKey(StorageFrameworkPickerLauncher.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(StorageFrameworkPickerLauncherSubcomponent.Builder builder);

  /** Subcomponent for your activity. */
  @PerActivity
  @Subcomponent
  public interface StorageFrameworkPickerLauncherSubcomponent
      extends AndroidInjector<StorageFrameworkPickerLauncher> {
    /**
     * Inherits everything from AndroidInjector.Builder and declares nothing of its own.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StorageFrameworkPickerLauncher> {}
  }
}
