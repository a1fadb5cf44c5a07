/*
 * Injects a StaffScheduleProcessFragment's presenter and user session after it is constructed.
 * injectMembers takes one value from each provider, presenter first, and writes them through the
 * static inject methods. Those methods assign the fragment's fields directly, so the fields must
 * be visible within this package.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StaffScheduleProcessFragment_MembersInjector implements MembersInjector<StaffScheduleProcessFragment> {
  // Providers, not resolved objects, are held, so values are fetched freshly at each injection.
  private Provider<StaffScheduleProcessPresenter> staffScheduleProcessPresenterProvider;

  private Provider<UserSession> userSessionProvider;

  public StaffScheduleProcessFragment_MembersInjector(
      Provider<StaffScheduleProcessPresenter> staffScheduleProcessPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.staffScheduleProcessPresenterProvider = staffScheduleProcessPresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<StaffScheduleProcessFragment> create(
      Provider<StaffScheduleProcessPresenter> staffScheduleProcessPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new StaffScheduleProcessFragment_MembersInjector(staffScheduleProcessPresenterProvider,
        userSessionProvider);
  }

  @Override
  public void injectMembers(StaffScheduleProcessFragment instance) {
    // The session provider is queried only after the presenter has been stored. A failure while
    // getting the presenter leaves both fields unset.
    injectPresenter(instance, staffScheduleProcessPresenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.StaffScheduleProcessFragment.presenter")
  public static void injectPresenter(StaffScheduleProcessFragment instance,
      StaffScheduleProcessPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.StaffScheduleProcessFragment.userSession")
  public static void injectUserSession(StaffScheduleProcessFragment instance,
      UserSession userSession) {
    // Assignment only; a null session from the provider is stored without complaint.
    instance.userSession = userSession;
  }
}
