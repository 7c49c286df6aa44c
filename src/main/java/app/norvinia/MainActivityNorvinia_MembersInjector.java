/*
 * Assigns a MainActivityNorvinia's two injected fields from providers handed in at construction,
 * either through injectMembers or through the static inject methods, which other code can call
 * directly on an existing instance. The database field receives a Dagger Lazy, while the game
 * interactor is resolved at injection time and stored as a plain reference.
 */
package app.norvinia;

import com.pelreno.lemuroid.app.shared.GameInteractor;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the injectable fields of a MainActivityNorvinia after the instance exists. Each call to
 * injectMembers reads both providers once.
 */
public final class MainActivityNorvinia_MembersInjector implements MembersInjector<MainActivityNorvinia> {
  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  public MainActivityNorvinia_MembersInjector(Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<MainActivityNorvinia> create(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    return new MainActivityNorvinia_MembersInjector(retrogradeDatabaseProvider, gameInteractorProvider);
  }

  @Override
  public void injectMembers(MainActivityNorvinia instance) {
    // DoubleCheck.lazy wraps the provider rather than calling it, so the database is obtained on
    // the first get() of the Lazy and that same instance is returned on every later get().
    injectRetrogradeDatabase(instance, DoubleCheck.lazy(retrogradeDatabaseProvider));
    // Resolved immediately; the activity keeps whatever instance the provider returns on this
    // call.
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument is stored as is.
   */
  public static void injectRetrogradeDatabase(MainActivityNorvinia instance,
      Lazy<RetrogradeDatabase> retrogradeDatabase) {
    instance.retrogradeDatabase = retrogradeDatabase;
  }

  public static void injectGameInteractor(MainActivityNorvinia instance,
      GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }
}
