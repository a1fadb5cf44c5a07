/*
 * Creates the staff-availability presenter, which needs four dependencies: a UserSession, a
 * StaffAvailabilityRepo, an AppointmentRepo and an InventoryRepo. get() resolves each from its
 * provider and forwards them with the module to the static provideStaffAvailabilityPresenter. That
 * method calls the module's providePresenter and rejects a null result. The create method only
 * bundles the module and providers into a new factory; nothing is resolved until get() runs.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AppointmentRepo;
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
public final class StaffAvailabilityModule_ProvideStaffAvailabilityPresenterFactory implements Factory<StaffAvailabilityPresenter> {
  // Module instance used for every presenter built by this factory; it is fixed at construction.
  private final StaffAvailabilityModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider;

  private final Provider<AppointmentRepo> appointmentRepoProvider;

  private final Provider<InventoryRepo> inventoryRepoProvider;

  public StaffAvailabilityModule_ProvideStaffAvailabilityPresenterFactory(
      StaffAvailabilityModule module, Provider<UserSession> userSessionProvider,
      Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider,
      Provider<AppointmentRepo> appointmentRepoProvider,
      Provider<InventoryRepo> inventoryRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.staffAvailabilityRepoProvider = staffAvailabilityRepoProvider;
    this.appointmentRepoProvider = appointmentRepoProvider;
    this.inventoryRepoProvider = inventoryRepoProvider;
  }

  @Override
  public StaffAvailabilityPresenter get() {
    // Java evaluates the arguments left to right, so providers are queried in the order session,
    // availability repo, appointment repo, inventory repo. An exception from one leaves the later
    // ones unqueried and no presenter is built.
    return provideStaffAvailabilityPresenter(module, userSessionProvider.get(), staffAvailabilityRepoProvider.get(), appointmentRepoProvider.get(), inventoryRepoProvider.get());
  }

  public static StaffAvailabilityModule_ProvideStaffAvailabilityPresenterFactory create(
      StaffAvailabilityModule module, Provider<UserSession> userSessionProvider,
      Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider,
      Provider<AppointmentRepo> appointmentRepoProvider,
      Provider<InventoryRepo> inventoryRepoProvider) {
    return new StaffAvailabilityModule_ProvideStaffAvailabilityPresenterFactory(module, userSessionProvider, staffAvailabilityRepoProvider, appointmentRepoProvider, inventoryRepoProvider);
  }

  public static StaffAvailabilityPresenter provideStaffAvailabilityPresenter(
      StaffAvailabilityModule instance, UserSession userSession,
      StaffAvailabilityRepo staffAvailabilityRepo, AppointmentRepo appointmentRepo,
      InventoryRepo inventoryRepo) {
    // checkNotNullFromProvides turns a null presenter from the module into a NullPointerException
    // at this point, so get() never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, staffAvailabilityRepo, appointmentRepo, inventoryRepo));
  }
}
