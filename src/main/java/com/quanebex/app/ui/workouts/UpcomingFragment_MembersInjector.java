/*
 * Fills the externalUtils, presenter and userSession fields of an UpcomingFragment. injectMembers
 * resolves the three stored providers in that order and forwards the values to the static setters;
 * DaggerUpcomingComponent calls those setters directly with values from its own graph. Each
 * provider is asked once per injected fragment.
 */
package com.quanebex.app.ui.workouts;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
public final class UpcomingFragment_MembersInjector implements MembersInjector<UpcomingFragment> {
  private Provider<ExternalUtils> externalUtilsProvider;

  private Provider<UpcomingPresenter> upcomingPresenterProvider;

  private Provider<UserSession> userSessionProvider;

  public UpcomingFragment_MembersInjector(Provider<ExternalUtils> externalUtilsProvider,
      Provider<UpcomingPresenter> upcomingPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.externalUtilsProvider = externalUtilsProvider;
    this.upcomingPresenterProvider = upcomingPresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<UpcomingFragment> create(
      Provider<ExternalUtils> externalUtilsProvider,
      Provider<UpcomingPresenter> upcomingPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new UpcomingFragment_MembersInjector(externalUtilsProvider, upcomingPresenterProvider,
        userSessionProvider);
  }

  // If an earlier provider throws, the fields after it keep their previous values; for example a
  // failing presenter provider leaves externalUtils set but userSession unset.
  @Override
  public void injectMembers(UpcomingFragment instance) {
    injectExternalUtils(instance, externalUtilsProvider.get());
    injectPresenter(instance, upcomingPresenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  // Plain field write, no null check; the field must be visible from this package.
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.UpcomingFragment.externalUtils")
  public static void injectExternalUtils(UpcomingFragment instance, ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.UpcomingFragment.presenter")
  public static void injectPresenter(UpcomingFragment instance, UpcomingPresenter presenter) {
    instance.presenter = presenter;
  }

  // Overwrites any previous session on the fragment; repeated injection simply replaces it.
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.UpcomingFragment.userSession")
  public static void injectUserSession(UpcomingFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
