/*
 * Keeps one Provider per injected field of TVHomeFragment. injectMembers pulls a value from each,
 * in the order database, interactor, save sync manager, and hands it to the matching static
 * setter.
 */
package com.pelreno.lemuroid.app.tv.home;

import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the database, the interactor and the save sync manager on a TVHomeFragment.
 */
public final class TVHomeFragment_MembersInjector implements MembersInjector<TVHomeFragment> {
  /**
   * Storing providers defers the choice of each object to injection time. A scoped binding returns
   * the same instance each time, and an unscoped one returns a new instance.
   */
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  private final Provider<SaveSyncManager> saveSyncManagerProvider;

  /**
   * The three provider types differ, so passing them in the wrong order fails to compile.
   */
  public TVHomeFragment_MembersInjector(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider) {
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.gameInteractorProvider = gameInteractorProvider;
    this.saveSyncManagerProvider = saveSyncManagerProvider;
  }

  /**
   * A static factory equivalent to the constructor, taking the same three providers in the same
   * order.
   */
  public static MembersInjector<TVHomeFragment> create(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider) {
    return new TVHomeFragment_MembersInjector(retrogradeDbProvider, gameInteractorProvider, saveSyncManagerProvider);
  }

  /**
   * Every call fetches new values from the providers, so an unscoped SaveSyncManager binding gives
   * each injected fragment its own instance.
   */
  @Override
  public void injectMembers(TVHomeFragment instance) {
    injectRetrogradeDb(instance, retrogradeDbProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
  }

  /**
   * Assigns the public backing field of the Kotlin lateinit property directly, with no null check.
   */
  public static void injectRetrogradeDb(TVHomeFragment instance, RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  public static void injectGameInteractor(TVHomeFragment instance, GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }

  /**
   * Like the other setters, it overwrites any value already in the field.
   */
  public static void injectSaveSyncManager(TVHomeFragment instance, SaveSyncManager saveSyncManager) {
    instance.saveSyncManager = saveSyncManager;
  }
}
