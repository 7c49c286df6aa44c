/*
 * Fills seven fields of a SettingsActivity from providers captured at construction. injectMembers
 * first sets the two fragment injectors through the setters of
 * RetrogradeAppCompatActivity_MembersInjector, and then sets the settings, save sync, BIOS, core
 * selection and input device fields through this class's own static setters. Every provider is
 * resolved eagerly, once per injectMembers call, in the order the fields are listed, and none is
 * wrapped in a Lazy. The static setters are public and each assigns one field, so a caller can set
 * a single field without building the injector.
 */
package app.norvinia;

import androidx.fragment.app.Fragment;

import com.pelreno.lemuroid.app.shared.input.InputDeviceManager;
import com.pelreno.lemuroid.app.shared.settings.SettingsInteractor;
import com.pelreno.lemuroid.lib.android.RetrogradeAppCompatActivity_MembersInjector;
import com.pelreno.lemuroid.lib.bios.BiosManager;
import com.pelreno.lemuroid.lib.core.CoresSelection;
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Supplies the dispatcher for androidx support fragments; its value goes to the
   * RetrogradeAppCompatActivity setter rather than being assigned in this class.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Same role for framework android.app.Fragment instances; the fully qualified name keeps it
   * apart from the imported androidx Fragment.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * The remaining five providers each feed exactly one field declared on SettingsActivity itself.
   */
  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<SaveSyncManager> saveSyncManagerProvider;

  private final Provider<BiosManager> biosManagerProvider;

  private final Provider<CoresSelection> coresSelectionProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  /**
   * Parameter order matches create and the field order; all seven providers are stored unchanged
   * and none is called here.
   */
  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider,
      Provider<BiosManager> biosManagerProvider,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.saveSyncManagerProvider = saveSyncManagerProvider;
    this.biosManagerProvider = biosManagerProvider;
    this.coresSelectionProvider = coresSelectionProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  /**
   * Static entry point that takes the same seven providers in the same order and returns the
   * injector typed as its MembersInjector interface.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider,
      Provider<BiosManager> biosManagerProvider,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new SettingsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, settingsInteractorProvider, saveSyncManagerProvider, biosManagerProvider, coresSelectionProvider, inputDeviceManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The two fragment injectors are assigned through the other injector class before any of the
    // activity's own fields, so those setters run first on every injection.
    RetrogradeAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    RetrogradeAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // A fresh get() on each injectMembers call; whether the same interactor comes back depends on
    // the provider's binding.
    injectSettingsInteractor(instance, settingsInteractorProvider.get());
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
    injectBiosManager(instance, biosManagerProvider.get());
    injectCoresSelection(instance, coresSelectionProvider.get());
    // Last assignment; if any earlier provider throws, the fields after it stay as they were
    // before this call.
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null argument is stored as is.
   */
  public static void injectSettingsInteractor(SettingsActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectSaveSyncManager(SettingsActivity instance,
      SaveSyncManager saveSyncManager) {
    instance.saveSyncManager = saveSyncManager;
  }

  /**
   * Like the other setters, this writes straight into a field of the instance and returns nothing.
   */
  public static void injectBiosManager(SettingsActivity instance, BiosManager biosManager) {
    instance.biosManager = biosManager;
  }

  public static void injectCoresSelection(SettingsActivity instance,
      CoresSelection coresSelection) {
    instance.coresSelection = coresSelection;
  }

  public static void injectInputDeviceManager(SettingsActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }
}
