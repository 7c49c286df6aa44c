/*
 * Builds a ChannelHandler for Dagger by calling channelHandler on a LemuroidEngineModule.Companion
 * instance, with a Context, a RetrogradeDatabase and a Retrofit. The companion and the three
 * providers are fixed at construction. Each get runs provideInstance, which resolves the Context
 * and the Retrofit immediately and passes the database as a lazy handle before proxyChannelHandler
 * makes the call.
 */
package com.pelreno.lemuroid.app;

import android.content.Context;

import com.pelreno.lemuroid.app.tv.channel.ChannelHandler;
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LemuroidEngineModule_Companion_ChannelHandlerFactory implements Factory<ChannelHandler> {
  /**
   * The companion instance that builds every ChannelHandler; it is threaded through each static
   * helper because the module method is not static.
   */
  private final LemuroidEngineModule.Companion module;

  private final Provider<Context> contextProvider;

  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LemuroidEngineModule_Companion_ChannelHandlerFactory(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider, Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChannelHandler get() {
    return provideInstance(module, contextProvider, retrogradeDatabaseProvider, retrofitProvider);
  }

  public static ChannelHandler provideInstance(LemuroidEngineModule.Companion module,
      Provider<Context> contextProvider, Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<Retrofit> retrofitProvider) {
    // The database provider is wrapped by DoubleCheck.lazy, so it is asked only when the handler
    // first reads the database and that first result is reused afterwards; the other arguments are
    // resolved right here, in order.
    return proxyChannelHandler(module, contextProvider.get(), DoubleCheck.lazy(retrogradeDatabaseProvider), retrofitProvider.get());
  }

  public static LemuroidEngineModule_Companion_ChannelHandlerFactory create(
      LemuroidEngineModule.Companion module, Provider<Context> contextProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<Retrofit> retrofitProvider) {
    return new LemuroidEngineModule_Companion_ChannelHandlerFactory(module, contextProvider, retrogradeDatabaseProvider, retrofitProvider);
  }

  /**
   * The binding is not nullable, so a null from the companion method is turned into a
   * NullPointerException with this message.
   */
  public static ChannelHandler proxyChannelHandler(LemuroidEngineModule.Companion instance,
      Context context, Lazy<RetrogradeDatabase> retrogradeDatabase, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.channelHandler(context, retrogradeDatabase, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
