/*
 * Assigns a ClientsTabGoalsFilterFragment's presenter and user session from two Dagger providers.
 * injectMembers requests and sets the presenter, then requests and sets the session, taking one
 * value from each provider per call. Each static inject method writes a single field and can be
 * called directly when the value is already available.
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
public final class ClientsTabGoalsFilterFragment_MembersInjector implements MembersInjector<ClientsTabGoalsFilterFragment> {
  private Provider<ClientsTabGoalsFilterPresenter> presenterProvider;

  /**
   * Consulted once per injectMembers call, after the presenter has already been set.
   */
  private Provider<UserSession> userSessionProvider;

  public ClientsTabGoalsFilterFragment_MembersInjector(
      Provider<ClientsTabGoalsFilterPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ClientsTabGoalsFilterFragment> create(
      Provider<ClientsTabGoalsFilterPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new ClientsTabGoalsFilterFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ClientsTabGoalsFilterFragment instance) {
    // The order matters only on failure: a throwing session provider leaves the presenter set and
    // the session field as it was.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.ClientsTabGoalsFilterFragment.presenter")
  public static void injectPresenter(ClientsTabGoalsFilterFragment instance,
      ClientsTabGoalsFilterPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.ClientsTabGoalsFilterFragment.userSession")
  public static void injectUserSession(ClientsTabGoalsFilterFragment instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }
}
