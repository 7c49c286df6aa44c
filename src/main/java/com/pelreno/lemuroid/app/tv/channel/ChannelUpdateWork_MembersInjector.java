/*
 * Gives a ChannelUpdateWork object its ChannelHandler: injectMembers asks the stored Dagger
 * provider for a handler, and the static setter writes it into the object's channelHandler field,
 * which must be visible within this package. ChannelHandler needs no import because it is in the
 * same package.
 */
package com.pelreno.lemuroid.app.tv.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelUpdateWork_MembersInjector implements MembersInjector<ChannelUpdateWork> {
  private final Provider<ChannelHandler> channelHandlerProvider;

  public ChannelUpdateWork_MembersInjector(Provider<ChannelHandler> channelHandlerProvider) {
    this.channelHandlerProvider = channelHandlerProvider;
  }

  public static MembersInjector<ChannelUpdateWork> create(
      Provider<ChannelHandler> channelHandlerProvider) {
    return new ChannelUpdateWork_MembersInjector(channelHandlerProvider);
  }

  @Override
  public void injectMembers(ChannelUpdateWork instance) {
    injectChannelHandler(instance, channelHandlerProvider.get());
  }

  public static void injectChannelHandler(ChannelUpdateWork instance, ChannelHandler channelHandler) {
    instance.channelHandler = channelHandler;
  }
}
