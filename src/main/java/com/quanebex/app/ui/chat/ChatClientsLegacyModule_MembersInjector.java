/*
 * Gives a ChatClientsLegacyModule its Otto Bus. injectMembers takes a Bus from the provider at
 * call time and passes it to the static injectBus, which writes the field directly.
 */
package com.quanebex.app.ui.chat;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChatClientsLegacyModule_MembersInjector implements MembersInjector<ChatClientsLegacyModule> {
  private Provider<Bus> busProvider;

  public ChatClientsLegacyModule_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<ChatClientsLegacyModule> create(Provider<Bus> busProvider) {
    return new ChatClientsLegacyModule_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ChatClientsLegacyModule instance) {
    // get() runs on every injection, so whether one Bus is reused depends on the provider's own
    // scope.
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatClientsLegacyModule.bus")
  public static void injectBus(ChatClientsLegacyModule instance, Bus bus) {
    instance.bus = bus;
  }
}
