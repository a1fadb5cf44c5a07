/*
 * Fills two fields of a ClientsGoalProgressFragment, its presenter and its user session, from
 * Dagger providers. injectMembers gets the presenter first and the session second, taking one
 * value from each provider per call. Each static inject method just assigns one field, and either
 * can be used on its own when the value is already at hand.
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
public final class ClientsGoalProgressFragment_MembersInjector implements MembersInjector<ClientsGoalProgressFragment> {
  private Provider<ClientsGoalProgressPresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public ClientsGoalProgressFragment_MembersInjector(
      Provider<ClientsGoalProgressPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ClientsGoalProgressFragment> create(
      Provider<ClientsGoalProgressPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new ClientsGoalProgressFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ClientsGoalProgressFragment instance) {
    // The presenter is set before the session is requested, so if the session provider throws, the
    // fragment keeps the new presenter but no new session.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.ClientsGoalProgressFragment.presenter")
  public static void injectPresenter(ClientsGoalProgressFragment instance,
      ClientsGoalProgressPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.ClientsGoalProgressFragment.userSession")
  public static void injectUserSession(ClientsGoalProgressFragment instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }
}
