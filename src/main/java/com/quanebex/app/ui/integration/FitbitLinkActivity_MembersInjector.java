/*
 * Fills the two injected fields of a FitbitLinkActivity. The session field belongs to the
 * IntegrationLinkActivity supertype, so it is set through that class's static helper, and only the
 * FitbitRepo field is written here. DaggerFitbitLinkComponent calls both static helpers directly
 * instead of using injectMembers.
 */
package com.quanebex.app.ui.integration;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.FitbitRepo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FitbitLinkActivity_MembersInjector implements MembersInjector<FitbitLinkActivity> {
  private Provider<UserSession> userSessionProvider;

  private Provider<FitbitRepo> fitbitRepoProvider;

  public FitbitLinkActivity_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<FitbitRepo> fitbitRepoProvider) {
    this.userSessionProvider = userSessionProvider;
    this.fitbitRepoProvider = fitbitRepoProvider;
  }

  public static MembersInjector<FitbitLinkActivity> create(
      Provider<UserSession> userSessionProvider, Provider<FitbitRepo> fitbitRepoProvider) {
    return new FitbitLinkActivity_MembersInjector(userSessionProvider, fitbitRepoProvider);
  }

  @Override
  public void injectMembers(FitbitLinkActivity instance) {
    // Session first, then repo. Each provider is queried once per injectMembers call, and whatever
    // it returns is stored as is.
    IntegrationLinkActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    injectFitbitRepo(instance, fitbitRepoProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.integration.FitbitLinkActivity.fitbitRepo")
  public static void injectFitbitRepo(FitbitLinkActivity instance, FitbitRepo fitbitRepo) {
    instance.fitbitRepo = fitbitRepo;
  }
}
