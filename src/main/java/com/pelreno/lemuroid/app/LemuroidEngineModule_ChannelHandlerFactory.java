/*
 * Builds a ChannelHandler for Dagger from a Context, a RetrogradeDatabase and a Retrofit through
 * the static LemuroidEngineModule.channelHandler method. The three providers are stored at
 * construction, and each get resolves the Context and the Retrofit at once but passes the database
 * only as a lazy handle, so the database is not opened just to create the handler.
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

public final class LemuroidEngineModule_ChannelHandlerFactory implements Factory<ChannelHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LemuroidEngineModule_ChannelHandlerFactory(Provider<Context> contextProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChannelHandler get() {
    return provideInstance(contextProvider, retrogradeDatabaseProvider, retrofitProvider);
  }

  public static ChannelHandler provideInstance(Provider<Context> contextProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<Retrofit> retrofitProvider) {
    // DoubleCheck.lazy defers the database provider's get until the handler first asks for the
    // database, and later asks reuse that first result; the Context and the Retrofit are fetched
    // now, in argument order.
    return proxyChannelHandler(contextProvider.get(), DoubleCheck.lazy(retrogradeDatabaseProvider), retrofitProvider.get());
  }

  public static LemuroidEngineModule_ChannelHandlerFactory create(
      Provider<Context> contextProvider, Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<Retrofit> retrofitProvider) {
    return new LemuroidEngineModule_ChannelHandlerFactory(contextProvider, retrogradeDatabaseProvider, retrofitProvider);
  }

  /**
   * A null result from the module method causes a NullPointerException with this message, because
   * the binding is not nullable.
   */
  public static ChannelHandler proxyChannelHandler(Context context,
      Lazy<RetrogradeDatabase> retrogradeDatabase, Retrofit retrofit) {
    return Preconditions.checkNotNull(LemuroidEngineModule.channelHandler(context, retrogradeDatabase, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
