/*
 * Fills a StorageFrameworkPickerLauncher object with two DispatchingAndroidInjector values, one
 * for androidx fragments and one for android.app fragments, plus a DirectoriesManager. The two
 * dispatching injectors are written through the static setters of
 * RetrogradeActivity_MembersInjector, so that injector's field logic is reused instead of
 * repeated. This requires the launcher to be accepted by those setters' parameter type. Only the
 * directories field has a setter in this class.
 */
package com.pelreno.lemuroid.app.shared.settings;

import androidx.fragment.app.Fragment;

import com.pelreno.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.pelreno.lemuroid.lib.storage.DirectoriesManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StorageFrameworkPickerLauncher_MembersInjector
    implements MembersInjector<StorageFrameworkPickerLauncher> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Uses the full name android.app.Fragment because the imported name Fragment already means the
   * androidx type.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  public StorageFrameworkPickerLauncher_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  public static MembersInjector<StorageFrameworkPickerLauncher> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new StorageFrameworkPickerLauncher_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        directoriesManagerProvider);
  }

  /**
   * Fields reached through RetrogradeActivity_MembersInjector are set first, then this class's own
   * field. Each value comes from a provider get call made at injection time.
   */
  @Override
  public void injectMembers(StorageFrameworkPickerLauncher instance) {
    RetrogradeActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    RetrogradeActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectDirectoriesManager(instance, directoriesManagerProvider.get());
  }

  public static void injectDirectoriesManager(
      StorageFrameworkPickerLauncher instance, DirectoriesManager directoriesManager) {
    instance.directoriesManager = directoriesManager;
  }
}
