/*
 * Writes the base fragment's bus and userSession fields from their providers. The static helpers
 * are public so subclass injectors, such as the chat fragment's, can fill these inherited fields
 * before their own.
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
public final class QuaneBexBaseFragment_MembersInjector implements MembersInjector<QuaneBexBaseFragment> {
  private Provider<Bus> busProvider;

  private Provider<UserSession> userSessionProvider;

  public QuaneBexBaseFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider) {
    this.busProvider = busProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<QuaneBexBaseFragment> create(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider) {
    return new QuaneBexBaseFragment_MembersInjector(busProvider, userSessionProvider);
  }

  /**
   * Each provider is asked for a value on every injection, with the bus set before the session.
   */
  @Override
  public void injectMembers(QuaneBexBaseFragment instance) {
    injectBus(instance, busProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, so whatever the provider returns is
   * stored as is.
   */
  @InjectedFieldSignature("com.quanebex.app.member.QuaneBexBaseFragment.bus")
  public static void injectBus(QuaneBexBaseFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.quanebex.app.member.QuaneBexBaseFragment.userSession")
  public static void injectUserSession(QuaneBexBaseFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
