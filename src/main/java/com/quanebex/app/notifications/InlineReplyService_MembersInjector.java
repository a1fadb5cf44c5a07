/*
 * Sets the userSession and bus fields of an existing InlineReplyService from two providers stored
 * at construction. injectMembers resolves both at once and passes them to static setters that
 * assign the fields directly; the setters can also be called on their own.
 */
package com.quanebex.app.notifications;

import com.quanebex.app.api.models.UserSession;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InlineReplyService_MembersInjector implements MembersInjector<InlineReplyService> {
  private Provider<UserSession> userSessionProvider;

  private Provider<Bus> busProvider;

  public InlineReplyService_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<Bus> busProvider) {
    this.userSessionProvider = userSessionProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<InlineReplyService> create(
      Provider<UserSession> userSessionProvider, Provider<Bus> busProvider) {
    return new InlineReplyService_MembersInjector(userSessionProvider, busProvider);
  }

  // Both values are fetched during injection, the user session first and then the bus.
  @Override
  public void injectMembers(InlineReplyService instance) {
    injectUserSession(instance, userSessionProvider.get());
    // Unlike the messaging service's injector, the Bus is resolved here right away and not wrapped
    // in a Lazy, so busProvider must be able to supply it at injection time.
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.notifications.InlineReplyService.userSession")
  public static void injectUserSession(InlineReplyService instance, UserSession userSession) {
    // Assigned directly, so the field must not be private.
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.notifications.InlineReplyService.bus")
  public static void injectBus(InlineReplyService instance, Bus bus) {
    instance.bus = bus;
  }
}
