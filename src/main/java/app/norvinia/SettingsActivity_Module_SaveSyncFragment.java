/*
 * Makes SaveSyncFragment injectable through dagger.android. The fragment class is the map key for
 * the builder of a nested @PerFragment subcomponent that installs SaveSyncFragment.Module.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.settings.SaveSyncFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_SaveSyncFragment.SaveSyncFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_SaveSyncFragment {
  private SettingsActivity_Module_SaveSyncFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SaveSyncFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_SaveSyncFragment.SaveSyncFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = SaveSyncFragment.Module.class
  )
  public interface SaveSyncFragmentSubcomponent extends AndroidInjector<SaveSyncFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SaveSyncFragment> {
    }
  }
}
