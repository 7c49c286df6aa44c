/*
 * Fills a TVSearchFragment's database and GameInteractor fields from two Providers. injectMembers
 * fetches the database, then the interactor, and writes each through its own public static setter.
 * Every injection asks both providers again; the providers decide whether the values are shared.
 */
package com.pelreno.lemuroid.app.tv.search;

import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVSearchFragment_MembersInjector implements MembersInjector<TVSearchFragment> {
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  public TVSearchFragment_MembersInjector(Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<TVSearchFragment> create(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    return new TVSearchFragment_MembersInjector(retrogradeDbProvider, gameInteractorProvider);
  }

  @Override
  public void injectMembers(TVSearchFragment instance) {
    // The database is set before the interactor. Both are fetched eagerly here, unlike the
    // deferred database handed to the GameInteractor factories above.
    injectRetrogradeDb(instance, retrogradeDbProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's retrogradeDb must be visible from this package.
   */
  public static void injectRetrogradeDb(TVSearchFragment instance,
      RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  /**
   * Usable on its own to set a ready GameInteractor without going through a provider.
   */
  public static void injectGameInteractor(TVSearchFragment instance,
      GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }
}
