/*
 * Writes a UserSession into SupportFragment.userSession. injectMembers pulls a value from the
 * stored provider on each call, while the static injectSession lets a component set the field
 * directly without creating an injector.
 */
package com.quanebex.app.ui.support;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private Provider<UserSession> sessionProvider;

  public SupportFragment_MembersInjector(Provider<UserSession> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SupportFragment> create(Provider<UserSession> sessionProvider) {
    return new SupportFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    // Nothing here checks for null, so whatever the provider returns is stored, null included.
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Names the exact field written below. Renaming SupportFragment.userSession means updating this
   * signature too.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.support.SupportFragment.userSession")
  public static void injectSession(SupportFragment instance, UserSession session) {
    instance.userSession = session;
  }
}
