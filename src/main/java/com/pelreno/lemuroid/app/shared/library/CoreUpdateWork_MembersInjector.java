/*
 * Fills the three injected fields of a CoreUpdateWork object from Dagger providers: a
 * RetrogradeDatabase, a CoreUpdater and a CoresSelection. The constructor or create stores the
 * providers. Each injectMembers call then asks every provider for a value and hands it to the
 * matching static setter, which writes the field directly. Because these setters assign fields
 * from another class, those fields on CoreUpdateWork cannot be private.
 */
package com.pelreno.lemuroid.app.shared.library;

import com.pelreno.lemuroid.lib.core.CoreUpdater;
import com.pelreno.lemuroid.lib.core.CoresSelection;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreUpdateWork_MembersInjector implements MembersInjector<CoreUpdateWork> {
  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<CoreUpdater> coreUpdaterProvider;

  private final Provider<CoresSelection> coresSelectionProvider;

  public CoreUpdateWork_MembersInjector(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<CoreUpdater> coreUpdaterProvider,
      Provider<CoresSelection> coresSelectionProvider) {
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.coreUpdaterProvider = coreUpdaterProvider;
    this.coresSelectionProvider = coresSelectionProvider;
  }

  public static MembersInjector<CoreUpdateWork> create(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<CoreUpdater> coreUpdaterProvider,
      Provider<CoresSelection> coresSelectionProvider) {
    return new CoreUpdateWork_MembersInjector(
        retrogradeDatabaseProvider, coreUpdaterProvider, coresSelectionProvider);
  }

  /**
   * Calls get on each provider once per injected instance, in the order database, updater,
   * selection. Whether two instances share a value depends on how each provider is bound, not on
   * this code.
   */
  @Override
  public void injectMembers(CoreUpdateWork instance) {
    injectRetrogradeDatabase(instance, retrogradeDatabaseProvider.get());
    injectCoreUpdater(instance, coreUpdaterProvider.get());
    injectCoresSelection(instance, coresSelectionProvider.get());
  }

  public static void injectRetrogradeDatabase(
      CoreUpdateWork instance, RetrogradeDatabase retrogradeDatabase) {
    instance.retrogradeDatabase = retrogradeDatabase;
  }

  public static void injectCoreUpdater(
      CoreUpdateWork instance, CoreUpdater coreUpdater) {
    instance.coreUpdater = coreUpdater;
  }

  public static void injectCoresSelection(
      CoreUpdateWork instance, CoresSelection coresSelection) {
    instance.coresSelection = coresSelection;
  }
}
