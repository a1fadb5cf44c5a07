/*
 * Populates a StaffAvailabilityFragment's presenter and userSession fields once the fragment has
 * been created. injectMembers reads one value from each provider and stores it via the matching
 * static inject method, presenter before session. The static methods can also be called alone to
 * set a single field.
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
public final class StaffAvailabilityFragment_MembersInjector implements MembersInjector<StaffAvailabilityFragment> {
  // Providers are stored, not their values, so each injectMembers call gets what the providers
  // return at that moment.
  private Provider<StaffAvailabilityPresenter> staffAvailabilityPresenterProvider;

  private Provider<UserSession> userSessionProvider;

  public StaffAvailabilityFragment_MembersInjector(
      Provider<StaffAvailabilityPresenter> staffAvailabilityPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.staffAvailabilityPresenterProvider = staffAvailabilityPresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<StaffAvailabilityFragment> create(
      Provider<StaffAvailabilityPresenter> staffAvailabilityPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new StaffAvailabilityFragment_MembersInjector(staffAvailabilityPresenterProvider,
        userSessionProvider);
  }

  @Override
  public void injectMembers(StaffAvailabilityFragment instance) {
    // Presenter is obtained and stored first; if the session provider then throws, the presenter
    // is already set but the session field is not.
    injectPresenter(instance, staffAvailabilityPresenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.StaffAvailabilityFragment.presenter")
  public static void injectPresenter(StaffAvailabilityFragment instance,
      StaffAvailabilityPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.StaffAvailabilityFragment.userSession")
  public static void injectUserSession(StaffAvailabilityFragment instance, UserSession userSession) {
    // Direct field write with no checks; a null from the provider is stored as is.
    instance.userSession = userSession;
  }
}
