/*
 * Gives a ChatMessagesLegacyModule its Otto Bus. injectMembers calls the provider once per
 * injection and passes the result to the static injectBus, which assigns the field directly.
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
public final class ChatMessagesLegacyModule_MembersInjector implements MembersInjector<ChatMessagesLegacyModule> {
  private Provider<Bus> busProvider;

  public ChatMessagesLegacyModule_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<ChatMessagesLegacyModule> create(Provider<Bus> busProvider) {
    return new ChatMessagesLegacyModule_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ChatMessagesLegacyModule instance) {
    // There is no null check, so whatever the provider returns, including null, is written to the
    // field.
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatMessagesLegacyModule.bus")
  public static void injectBus(ChatMessagesLegacyModule instance, Bus bus) {
    instance.bus = bus;
  }
}
