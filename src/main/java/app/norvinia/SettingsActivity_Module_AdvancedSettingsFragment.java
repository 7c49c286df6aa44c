/*
 * Dagger module that declares a fragment-scoped subcomponent for AdvancedSettingsFragment and adds
 * that subcomponent's builder to the injector-factory map, keyed by the fragment class. A
 * dispatching injector can then find the builder when that fragment asks to be injected.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.mobile.feature.settings.AdvancedSettingsFragment;
import com.pelreno.lemuroid.lib.injection.PerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {SettingsActivity_Module_AdvancedSettingsFragment.AdvancedSettingsFragmentSubcomponent.class})
public abstract class SettingsActivity_Module_AdvancedSettingsFragment {
    private SettingsActivity_Module_AdvancedSettingsFragment() {
    }

    @Binds
    @ClassKey(AdvancedSettingsFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdvancedSettingsFragmentSubcomponent.Builder builder);

    // Takes its bindings from AdvancedSettingsFragment.Module; objects scoped @PerFragment live as
    // long as one subcomponent instance.
    @PerFragment
    @Subcomponent(modules = {AdvancedSettingsFragment.Module.class})
    public interface AdvancedSettingsFragmentSubcomponent extends AndroidInjector<AdvancedSettingsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AdvancedSettingsFragment> {
        }
    }
}
