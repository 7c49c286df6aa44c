/*
 * Sets the LemuroidLibrary field of a LibraryIndexWork object, taking the value from the single
 * Dagger provider held by this injector.
 */
package com.pelreno.lemuroid.app.shared.library;

import com.pelreno.lemuroid.lib.library.LemuroidLibrary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryIndexWork_MembersInjector implements MembersInjector<LibraryIndexWork> {
  private final Provider<LemuroidLibrary> lemuroidLibraryProvider;

  public LibraryIndexWork_MembersInjector(Provider<LemuroidLibrary> lemuroidLibraryProvider) {
    this.lemuroidLibraryProvider = lemuroidLibraryProvider;
  }

  public static MembersInjector<LibraryIndexWork> create(
      Provider<LemuroidLibrary> lemuroidLibraryProvider) {
    return new LibraryIndexWork_MembersInjector(lemuroidLibraryProvider);
  }

  /**
   * Calls get at injection time rather than at construction, so the value is resolved for each
   * injected object. The result is stored as returned, with no null check here.
   */
  @Override
  public void injectMembers(LibraryIndexWork instance) {
    injectLemuroidLibrary(instance, lemuroidLibraryProvider.get());
  }

  public static void injectLemuroidLibrary(
      LibraryIndexWork instance, LemuroidLibrary lemuroidLibrary) {
    instance.lemuroidLibrary = lemuroidLibrary;
  }
}
