/*
 * Holds a Provider for each of TVGamesFragment's two injected fields. On injectMembers it asks
 * each provider for a value and writes it into the fragment, database first.
 */
package com.pelreno.lemuroid.app.tv.games;

import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the database and interactor fields on a TVGamesFragment.
 */
public final class TVGamesFragment_MembersInjector implements MembersInjector<TVGamesFragment> {
  /**
   * Providers rather than instances are kept, so the objects behind the fields are chosen at
   * injection time, not when this injector is built.
   */
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  /**
   * The two provider types differ, so swapping the arguments is a compile error.
   */
  public TVGamesFragment_MembersInjector(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<TVGamesFragment> create(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    return new TVGamesFragment_MembersInjector(retrogradeDbProvider, gameInteractorProvider);
  }

  /**
   * Fetches a fresh value from each provider per call, so injecting one fragment twice asks the
   * providers twice.
   */
  @Override
  public void injectMembers(TVGamesFragment instance) {
    injectRetrogradeDb(instance, retrogradeDbProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  /**
   * Writes straight to the field, which is reachable because a Kotlin lateinit var has a public
   * backing field. Passing null leaves it unset, and reading it from Kotlin then throws
   * UninitializedPropertyAccessException.
   */
  public static void injectRetrogradeDb(TVGamesFragment instance, RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  /**
   * Follows the same direct write as injectRetrogradeDb, for the interactor field.
   */
  public static void injectGameInteractor(TVGamesFragment instance, GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }
}
