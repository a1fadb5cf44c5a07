/*
 * Gives a CoachFragment its presenter and user session from two Dagger providers. injectMembers
 * takes one value from each provider per call, the presenter first, and passes each to a static
 * method that only assigns the matching field. Code that already holds a presenter or a session
 * can use those static methods to set one field alone.
 */
package com.quanebex.app.ui.clients;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CoachFragment_MembersInjector implements MembersInjector<CoachFragment> {
  private Provider<CoachPresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public CoachFragment_MembersInjector(Provider<CoachPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<CoachFragment> create(Provider<CoachPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new CoachFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(CoachFragment instance) {
    // If the session provider throws, the presenter has already been assigned and the session
    // field keeps its old value.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.CoachFragment.presenter")
  public static void injectPresenter(CoachFragment instance, CoachPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.CoachFragment.userSession")
  public static void injectUserSession(CoachFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
