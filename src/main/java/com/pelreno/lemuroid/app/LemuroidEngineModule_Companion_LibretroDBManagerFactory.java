/*
 * Supplies a LibretroDBManager by passing the Context from the injected provider to the module
 * companion's libretroDBManager method. The provider is only queried inside get, so each get asks
 * the module for a manager again, using whatever Context the provider then yields.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.metadata.libretrodb.db.LibretroDBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LemuroidEngineModule_Companion_LibretroDBManagerFactory implements Factory<LibretroDBManager> {
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  public LemuroidEngineModule_Companion_LibretroDBManagerFactory(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LibretroDBManager get() {
    return provideInstance(module, contextProvider);
  }

  public static LibretroDBManager provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider) {
    // The Context is resolved first, then proxyLibretroDBManager calls the module and turns a null
    // result into a NullPointerException.
    return proxyLibretroDBManager(module, contextProvider.get());
  }

  public static LemuroidEngineModule_Companion_LibretroDBManagerFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider) {
    return new LemuroidEngineModule_Companion_LibretroDBManagerFactory(module, contextProvider);
  }

  public static LibretroDBManager proxyLibretroDBManager(LemuroidEngineModule.Companion instance,
      Context context) {
    return Preconditions.checkNotNull(instance.libretroDBManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
