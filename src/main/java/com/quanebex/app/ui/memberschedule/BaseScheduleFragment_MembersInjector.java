/*
 * Sets a schedule fragment's presenter and user session fields from two providers. injectMembers
 * pulls one value from each provider per call and writes it through the static helpers, which a
 * component can also call directly, as DaggerMemberScheduleComponent does.
 */
package com.quanebex.app.ui.memberschedule;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseScheduleFragment_MembersInjector
    implements MembersInjector<BaseScheduleFragment> {
  private Provider<MemberSchedulePresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public BaseScheduleFragment_MembersInjector(Provider<MemberSchedulePresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<BaseScheduleFragment> create(
      Provider<MemberSchedulePresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new BaseScheduleFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(BaseScheduleFragment instance) {
    // Makes one get() per field on each call, presenter first, then session. Whether repeated
    // injections share objects depends on the providers passed to the constructor.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.memberschedule.BaseScheduleFragment.presenter")
  public static void injectPresenter(BaseScheduleFragment instance,
      MemberSchedulePresenter presenter) {
    // Writes the field directly, so the field must be visible to this package. A null presenter is
    // stored as is.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.memberschedule.BaseScheduleFragment.userSession")
  public static void injectUserSession(BaseScheduleFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
