/*
 * Sets the presenter and userSession fields of a RelinkMembershipFragment. injectMembers sets both
 * from the providers, and the static setters let a caller assign each one separately.
 */
package com.quanebex.app.ui.login.healthy.account;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RelinkMembershipFragment_MembersInjector implements MembersInjector<RelinkMembershipFragment> {
  private Provider<RelinkMembershipPresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public RelinkMembershipFragment_MembersInjector(
      Provider<RelinkMembershipPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<RelinkMembershipFragment> create(
      Provider<RelinkMembershipPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new RelinkMembershipFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(RelinkMembershipFragment instance) {
    // The presenter comes first and the session second, the opposite of the EnterCode injector. If
    // the presenter provider throws, userSession is left untouched.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.RelinkMembershipFragment.presenter")
  public static void injectPresenter(RelinkMembershipFragment instance,
      RelinkMembershipPresenter presenter) {
    // Stores the value directly with no null check.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.RelinkMembershipFragment.userSession")
  public static void injectUserSession(RelinkMembershipFragment instance, UserSession userSession) {
    // Stores the value directly, null included.
    instance.userSession = userSession;
  }
}
