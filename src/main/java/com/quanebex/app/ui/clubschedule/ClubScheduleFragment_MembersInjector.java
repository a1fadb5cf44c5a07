/*
 * Fills the presenter and userSession fields of a ClubScheduleFragment from two providers. Each
 * call to injectMembers asks each provider once, presenter first, so the fragment gets whatever
 * instance each provider returns at that moment. The static inject methods let other code set one
 * field without creating an injector.
 */
package com.quanebex.app.ui.clubschedule;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClubScheduleFragment_MembersInjector implements MembersInjector<ClubScheduleFragment> {
  private Provider<ClubSchedulePresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public ClubScheduleFragment_MembersInjector(Provider<ClubSchedulePresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ClubScheduleFragment> create(
      Provider<ClubSchedulePresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new ClubScheduleFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ClubScheduleFragment instance) {
    // The providers are only asked here, not in the constructor, so building the injector does not
    // obtain a presenter or a session.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clubschedule.ClubScheduleFragment.presenter")
  public static void injectPresenter(ClubScheduleFragment instance,
      ClubSchedulePresenter presenter) {
    // This writes the field directly, so the field cannot be private in ClubScheduleFragment.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clubschedule.ClubScheduleFragment.userSession")
  public static void injectUserSession(ClubScheduleFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
