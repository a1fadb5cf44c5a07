/*
 * Fills the userSession and presenter fields of an EnterCodeFragment, either both at once through
 * injectMembers or one at a time through the static setters.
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
public final class EnterCodeFragment_MembersInjector implements MembersInjector<EnterCodeFragment> {
  private Provider<UserSession> userSessionProvider;

  private Provider<EnterCodePresenter> presenterProvider;

  public EnterCodeFragment_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<EnterCodePresenter> presenterProvider) {
    this.userSessionProvider = userSessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterCodeFragment> create(Provider<UserSession> userSessionProvider,
      Provider<EnterCodePresenter> presenterProvider) {
    return new EnterCodeFragment_MembersInjector(userSessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EnterCodeFragment instance) {
    // The session is assigned before the presenter, so if the presenter provider throws,
    // userSession is already set and presenter is not. Both providers are asked again on every
    // call.
    injectUserSession(instance, userSessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.EnterCodeFragment.presenter")
  public static void injectPresenter(EnterCodeFragment instance, EnterCodePresenter presenter) {
    // Writes the field with no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.EnterCodeFragment.userSession")
  public static void injectUserSession(EnterCodeFragment instance, UserSession userSession) {
    // Like injectPresenter, this stores whatever value it is given, null included.
    instance.userSession = userSession;
  }
}
