/*
 * Sets the userSession and presenter fields of a VerifyNameOrDobFragment, either together through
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
public final class VerifyNameOrDobFragment_MembersInjector implements MembersInjector<VerifyNameOrDobFragment> {
  private Provider<UserSession> userSessionProvider;

  private Provider<VerifyNameOrDobPresenter> presenterProvider;

  public VerifyNameOrDobFragment_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<VerifyNameOrDobPresenter> presenterProvider) {
    this.userSessionProvider = userSessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyNameOrDobFragment> create(
      Provider<UserSession> userSessionProvider,
      Provider<VerifyNameOrDobPresenter> presenterProvider) {
    return new VerifyNameOrDobFragment_MembersInjector(userSessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyNameOrDobFragment instance) {
    // The session is assigned first, so a failing presenter provider leaves userSession set and
    // presenter unset. Both providers are asked again on every call.
    injectUserSession(instance, userSessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.VerifyNameOrDobFragment.presenter")
  public static void injectPresenter(VerifyNameOrDobFragment instance,
      VerifyNameOrDobPresenter presenter) {
    // Stores the value directly with no null check.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.VerifyNameOrDobFragment.userSession")
  public static void injectUserSession(VerifyNameOrDobFragment instance, UserSession userSession) {
    // Stores the value directly, null included.
    instance.userSession = userSession;
  }
}
