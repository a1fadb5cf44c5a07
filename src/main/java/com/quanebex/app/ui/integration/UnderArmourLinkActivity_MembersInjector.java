/*
 * Fills the two injected fields of an UnderArmourLinkActivity. The session inherited from
 * IntegrationLinkActivity is set through that class's static helper, and the UnderArmourRepo is
 * set here. DaggerUnderArmourLinkComponent skips injectMembers and calls both static helpers in
 * the same order.
 */
package com.quanebex.app.ui.integration;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.UnderArmourRepo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class UnderArmourLinkActivity_MembersInjector implements MembersInjector<UnderArmourLinkActivity> {
  private Provider<UserSession> userSessionProvider;

  private Provider<UnderArmourRepo> underArmourRepoProvider;

  public UnderArmourLinkActivity_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<UnderArmourRepo> underArmourRepoProvider) {
    this.userSessionProvider = userSessionProvider;
    this.underArmourRepoProvider = underArmourRepoProvider;
  }

  public static MembersInjector<UnderArmourLinkActivity> create(
      Provider<UserSession> userSessionProvider,
      Provider<UnderArmourRepo> underArmourRepoProvider) {
    return new UnderArmourLinkActivity_MembersInjector(userSessionProvider,
        underArmourRepoProvider);
  }

  @Override
  public void injectMembers(UnderArmourLinkActivity instance) {
    // Each provider is asked once per call; if the first get() throws, the repo field is never
    // touched.
    IntegrationLinkActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    injectUnderArmourRepo(instance, underArmourRepoProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.integration.UnderArmourLinkActivity.underArmourRepo")
  public static void injectUnderArmourRepo(UnderArmourLinkActivity instance,
      UnderArmourRepo underArmourRepo) {
    // Assigns whatever reference is given. A caller that needs a non-null repo must check it
    // first, as the component does.
    instance.underArmourRepo = underArmourRepo;
  }
}
