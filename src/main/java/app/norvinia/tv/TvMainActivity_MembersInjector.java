/*
 * Fills the two injected fields of a TvMainActivity from the providers this injector holds.
 * injectMembers wraps the database provider in a Lazy and asks the interactor provider for an
 * instance right away. It then hands each value to a static setter that writes the activity field
 * directly.
 */
package app.norvinia.tv;

import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TvMainActivity_MembersInjector implements MembersInjector<TvMainActivity> {
  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  public TvMainActivity_MembersInjector(Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<TvMainActivity> create(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    return new TvMainActivity_MembersInjector(retrogradeDatabaseProvider, gameInteractorProvider);
  }

  @Override
  public void injectMembers(TvMainActivity instance) {
    // DoubleCheck.lazy defers the database provider until the activity first calls get(). That
    // first result is then reused for later calls on the same Lazy.
    injectRetrogradeDatabase(instance, DoubleCheck.lazy(retrogradeDatabaseProvider));
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  public static void injectRetrogradeDatabase(TvMainActivity instance,
      Lazy<RetrogradeDatabase> retrogradeDatabase) {
    instance.retrogradeDatabase = retrogradeDatabase;
  }

  public static void injectGameInteractor(TvMainActivity instance, GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }
}
