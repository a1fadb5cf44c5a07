/*
 * Sets the UserSession field of an IntegrationLinkActivity. The static injectUserSession is also
 * used by the injectors and components of FitbitLinkActivity and UnderArmourLinkActivity, which
 * reach the inherited field through it.
 */
package com.quanebex.app.ui.integration;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class IntegrationLinkActivity_MembersInjector implements MembersInjector<IntegrationLinkActivity> {
  private Provider<UserSession> userSessionProvider;

  public IntegrationLinkActivity_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<IntegrationLinkActivity> create(
      Provider<UserSession> userSessionProvider) {
    return new IntegrationLinkActivity_MembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(IntegrationLinkActivity instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.integration.IntegrationLinkActivity.userSession")
  public static void injectUserSession(IntegrationLinkActivity instance, UserSession userSession) {
    // Writing the field directly requires userSession to be non-private and visible in this
    // package.
    instance.userSession = userSession;
  }
}
