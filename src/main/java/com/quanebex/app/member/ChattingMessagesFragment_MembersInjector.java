/*
 * Fills the chat fragment's injected fields from three providers. The bus and userSession fields
 * are set through the base fragment's static helpers, and the fragment's own userSession2 is set
 * here. Every injection asks each provider for a value with get, so whether userSession and
 * userSession2 end up as the same object depends on how the providers are bound.
 */
package com.quanebex.app.member;

import com.quanebex.app.api.models.UserSession;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ChattingMessagesFragment_MembersInjector implements MembersInjector<ChattingMessagesFragment> {
  private Provider<Bus> busProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<UserSession> userSession2Provider;

  public ChattingMessagesFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<UserSession> userSession2Provider) {
    this.busProvider = busProvider;
    this.userSessionProvider = userSessionProvider;
    this.userSession2Provider = userSession2Provider;
  }

  public static MembersInjector<ChattingMessagesFragment> create(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider, Provider<UserSession> userSession2Provider) {
    return new ChattingMessagesFragment_MembersInjector(busProvider, userSessionProvider, userSession2Provider);
  }

  /**
   * Base class fields are written before the subclass field, following the class hierarchy.
   */
  @Override
  public void injectMembers(ChattingMessagesFragment instance) {
    QuaneBexBaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    QuaneBexBaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    injectUserSession2(instance, userSession2Provider.get());
  }

  /**
   * This is a direct field write, so userSession2 must not be private for the assignment to
   * compile.
   */
  @InjectedFieldSignature("com.quanebex.app.member.ChattingMessagesFragment.userSession2")
  public static void injectUserSession2(ChattingMessagesFragment instance,
      UserSession userSession2) {
    instance.userSession2 = userSession2;
  }
}
