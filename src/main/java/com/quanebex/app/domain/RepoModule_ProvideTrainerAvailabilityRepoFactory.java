/*
 * Builds the StaffAvailabilityRepo binding through RepoModule.provideTrainerAvailabilityRepo,
 * feeding it six dependencies: an AFA, a ClubRepo, an AvailabilityStore, an AppointmentStore, an
 * AssignedStaffStore and Analytics. The dependencies are kept as providers and resolved only when
 * get() runs, in the same order the module method takes them. Since ClubRepo is itself a repo, one
 * get() here can trigger that repo's own construction through its provider, and the module's
 * result is null-checked before it is returned.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;
import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvideTrainerAvailabilityRepoFactory implements Factory<StaffAvailabilityRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  /**
   * Supplies the ClubRepo on demand; resolving it may build further objects behind its provider
   * before this repo exists.
   */
  private final Provider<ClubRepo> clubRepoProvider;

  /**
   * Named storeProvider, but it supplies an AvailabilityStore, which is passed third to the module
   * method.
   */
  private final Provider<AvailabilityStore> storeProvider;

  private final Provider<AppointmentStore> appointmentStoreProvider;

  private final Provider<AssignedStaffStore> assignedStaffStoreProvider;

  /**
   * Resolved last on each get(), after all five store and repo dependencies.
   */
  private final Provider<Analytics> analyticsProvider;

  public RepoModule_ProvideTrainerAvailabilityRepoFactory(RepoModule module,
      Provider<AFA> afaProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<AvailabilityStore> storeProvider, Provider<AppointmentStore> appointmentStoreProvider,
      Provider<AssignedStaffStore> assignedStaffStoreProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.clubRepoProvider = clubRepoProvider;
    this.storeProvider = storeProvider;
    this.appointmentStoreProvider = appointmentStoreProvider;
    this.assignedStaffStoreProvider = assignedStaffStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StaffAvailabilityRepo get() {
    // Arguments evaluate left to right, so the providers are asked in order AFA, ClubRepo,
    // AvailabilityStore, AppointmentStore, AssignedStaffStore, Analytics; an exception from any of
    // them skips the rest and the module call.
    return provideTrainerAvailabilityRepo(module, afaProvider.get(), clubRepoProvider.get(), storeProvider.get(), appointmentStoreProvider.get(), assignedStaffStoreProvider.get(), analyticsProvider.get());
  }

  public static RepoModule_ProvideTrainerAvailabilityRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<AvailabilityStore> storeProvider,
      Provider<AppointmentStore> appointmentStoreProvider,
      Provider<AssignedStaffStore> assignedStaffStoreProvider,
      Provider<Analytics> analyticsProvider) {
    // Equivalent to the constructor; the six providers must be given in this exact order to line
    // up with the fields.
    return new RepoModule_ProvideTrainerAvailabilityRepoFactory(module, afaProvider, clubRepoProvider, storeProvider, appointmentStoreProvider, assignedStaffStoreProvider, analyticsProvider);
  }

  public static StaffAvailabilityRepo provideTrainerAvailabilityRepo(RepoModule instance, AFA afa,
      ClubRepo clubRepo, AvailabilityStore store, AppointmentStore appointmentStore,
      AssignedStaffStore assignedStaffStore, Analytics analytics) {
    // If the module returns null, this throws NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrainerAvailabilityRepo(afa, clubRepo, store, appointmentStore, assignedStaffStore, analytics));
  }
}
