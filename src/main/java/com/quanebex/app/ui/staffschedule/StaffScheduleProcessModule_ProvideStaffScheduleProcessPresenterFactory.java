/*
 * Builds the staff-schedule-process presenter from a UserSession, a StaffAvailabilityRepo and an
 * InventoryRepo. get() resolves the three providers it was constructed with and hands the values
 * plus the module to provideStaffScheduleProcessPresenter. That method calls the module's
 * providePresenter and refuses a null return. create only stores the module and providers in a new
 * factory, so no dependency is resolved before the first get().
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.InventoryRepo;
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
public final class StaffScheduleProcessModule_ProvideStaffScheduleProcessPresenterFactory implements Factory<StaffScheduleProcessPresenter> {
  // Module that constructs the presenter; shared by every get() on this factory.
  private final StaffScheduleProcessModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider;

  private final Provider<InventoryRepo> inventoryRepoProvider;

  public StaffScheduleProcessModule_ProvideStaffScheduleProcessPresenterFactory(
      StaffScheduleProcessModule module, Provider<UserSession> userSessionProvider,
      Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider,
      Provider<InventoryRepo> inventoryRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.staffAvailabilityRepoProvider = staffAvailabilityRepoProvider;
    this.inventoryRepoProvider = inventoryRepoProvider;
  }

  @Override
  public StaffScheduleProcessPresenter get() {
    // Providers are queried left to right, session, availability repo, then inventory repo, and
    // again on each call. If one throws, later ones are not asked and no presenter is built.
    return provideStaffScheduleProcessPresenter(module, userSessionProvider.get(), staffAvailabilityRepoProvider.get(), inventoryRepoProvider.get());
  }

  public static StaffScheduleProcessModule_ProvideStaffScheduleProcessPresenterFactory create(
      StaffScheduleProcessModule module, Provider<UserSession> userSessionProvider,
      Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider,
      Provider<InventoryRepo> inventoryRepoProvider) {
    return new StaffScheduleProcessModule_ProvideStaffScheduleProcessPresenterFactory(module, userSessionProvider, staffAvailabilityRepoProvider, inventoryRepoProvider);
  }

  public static StaffScheduleProcessPresenter provideStaffScheduleProcessPresenter(
      StaffScheduleProcessModule instance, UserSession userSession,
      StaffAvailabilityRepo staffAvailabilityRepo, InventoryRepo inventoryRepo) {
    // Raises NullPointerException if providePresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, staffAvailabilityRepo, inventoryRepo));
  }
}
