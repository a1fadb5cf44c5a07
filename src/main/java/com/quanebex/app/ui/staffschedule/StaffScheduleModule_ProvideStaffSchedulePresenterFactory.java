/*
 * Produces StaffSchedulePresenter instances for injection by combining a UserSession and a
 * StaffAvailabilityRepo, both drawn from providers, with the module's providePresenter. get() is
 * the runtime path, and create wires a factory from the module and providers. The static
 * provideStaffSchedulePresenter performs the call and null check for given arguments.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.StaffAvailabilityRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StaffScheduleModule_ProvideStaffSchedulePresenterFactory implements Factory<StaffSchedulePresenter> {
  // Fields are final, so the module and providers cannot change after construction.
  private final StaffScheduleModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider;

  public StaffScheduleModule_ProvideStaffSchedulePresenterFactory(StaffScheduleModule module,
      Provider<UserSession> userSessionProvider,
      Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.staffAvailabilityRepoProvider = staffAvailabilityRepoProvider;
  }

  @Override
  public StaffSchedulePresenter get() {
    // Each call reads both providers again, session first, and returns whatever the module builds;
    // nothing is cached.
    return provideStaffSchedulePresenter(module, userSessionProvider.get(), staffAvailabilityRepoProvider.get());
  }

  public static StaffScheduleModule_ProvideStaffSchedulePresenterFactory create(
      StaffScheduleModule module, Provider<UserSession> userSessionProvider,
      Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider) {
    return new StaffScheduleModule_ProvideStaffSchedulePresenterFactory(module, userSessionProvider, staffAvailabilityRepoProvider);
  }

  public static StaffSchedulePresenter provideStaffSchedulePresenter(StaffScheduleModule instance,
      UserSession userSession, StaffAvailabilityRepo staffAvailabilityRepo) {
    // The module's result is checked: null raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, staffAvailabilityRepo));
  }
}
