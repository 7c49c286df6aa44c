/*
 * Registers a @PerFragment Dagger subcomponent that member-injects MetaSystemsFragment with the
 * bindings of MetaSystemsFragment.Module.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.systems.MetaSystemsFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_SystemsFragment.MetaSystemsFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_SystemsFragment {
  private SettingsActivity_Module_SystemsFragment() {
  }

  /**
   * Puts the subcomponent builder into the multibound map of injector factories keyed by the
   * fragment class, which is where dagger.android looks up the factory when MetaSystemsFragment is
   * injected.
   */
  @Binds
  @IntoMap
  @ClassKey(MetaSystemsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MetaSystemsFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = MetaSystemsFragment.Module.class
  )
  public interface MetaSystemsFragmentSubcomponent extends AndroidInjector<MetaSystemsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MetaSystemsFragment> {
    }
  }
}
