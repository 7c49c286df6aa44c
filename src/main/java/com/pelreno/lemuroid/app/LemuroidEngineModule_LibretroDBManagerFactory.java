/*
 * Supplies a LibretroDBManager built from a Context by LemuroidEngineModule.libretroDBManager.
 * Each get resolves the Context and calls the module method anew, with no caching in this factory.
 * A null result raises a NullPointerException.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.metadata.libretrodb.db.LibretroDBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_LibretroDBManagerFactory implements Factory<LibretroDBManager> {
  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_LibretroDBManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LibretroDBManager get() {
    return provideInstance(contextProvider);
  }

  /**
   * Resolves the Context immediately. The manager itself is built inside the module method, not
   * here.
   */
  public static LibretroDBManager provideInstance(Provider<Context> contextProvider) {
    return proxyLibretroDBManager(contextProvider.get());
  }

  public static LemuroidEngineModule_LibretroDBManagerFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidEngineModule_LibretroDBManagerFactory(contextProvider);
  }

  public static LibretroDBManager proxyLibretroDBManager(Context context) {
    return Preconditions.checkNotNull(LemuroidEngineModule.libretroDBManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
