/*
 * Registers, under the CoresSelectionFragment class key, the factory dagger.android uses to inject
 * that fragment. The @Binds method maps the class to the builder of a nested subcomponent, which
 * installs the fragment's own Module and scopes its bindings with @PerFragment.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.settings.CoresSelectionFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsActivity_Module_CoresSelectionFragment.CoresSelectionFragmentSubcomponent.class
)
public abstract class SettingsActivity_Module_CoresSelectionFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its abstract declarations.
   */
  private SettingsActivity_Module_CoresSelectionFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CoresSelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivity_Module_CoresSelectionFragment.CoresSelectionFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(
      modules = CoresSelectionFragment.Module.class
  )
  public interface CoresSelectionFragmentSubcomponent extends AndroidInjector<CoresSelectionFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CoresSelectionFragment> {
    }
  }
}
