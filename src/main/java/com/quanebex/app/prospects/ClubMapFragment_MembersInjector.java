/*
 * Fills ClubMapFragment's bus and userSession fields from providers. injectMembers takes one value
 * from each provider and assigns it directly, through the static helpers, to the fragment's
 * package-visible fields.
 */
package com.quanebex.app.prospects;

import com.quanebex.app.api.models.UserSession;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClubMapFragment_MembersInjector implements MembersInjector<ClubMapFragment> {
  private Provider<Bus> busProvider;

  private Provider<UserSession> userSessionProvider;

  public ClubMapFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider) {
    this.busProvider = busProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ClubMapFragment> create(Provider<Bus> busProvider,
      Provider<UserSession> userSessionProvider) {
    return new ClubMapFragment_MembersInjector(busProvider, userSessionProvider);
  }

  /**
   * Each call gets fresh values from the providers. Whether they are the same objects each time
   * depends on how they are bound.
   */
  @Override
  public void injectMembers(ClubMapFragment instance) {
    injectBus(instance, busProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.prospects.ClubMapFragment.bus")
  public static void injectBus(ClubMapFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.quanebex.app.prospects.ClubMapFragment.userSession")
  public static void injectUserSession(ClubMapFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
