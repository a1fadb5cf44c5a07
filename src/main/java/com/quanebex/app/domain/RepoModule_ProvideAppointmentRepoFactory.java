/*
 * Builds an AppointmentRepo from nine dependencies. These are AF and AFA, three repos for clubs,
 * club sessions and staff availability, three stores for appointments, club sessions and
 * availability, and analytics. The constructor and create only keep the providers. get resolves
 * all nine, hands them to the module in constructor order and checks the module's result for null
 * before returning it.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;
import com.quanebex.afsdk.AF;
import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideAppointmentRepoFactory implements Factory<AppointmentRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<AFA> afaProvider;

  /**
   * Repos and stores for the same topic come from separate providers, so club sessions arrive both
   * as a ClubSessionRepo and as a ClubSessionStore.
   */
  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<ClubSessionRepo> clubSessionRepoProvider;

  /**
   * availabilityRepoProvider holds a StaffAvailabilityRepo, while availabilityStoreProvider holds
   * an AvailabilityStore. These are two distinct types.
   */
  private final Provider<StaffAvailabilityRepo> availabilityRepoProvider;

  /**
   * Named without a topic prefix; it holds the AppointmentStore.
   */
  private final Provider<AppointmentStore> storeProvider;

  private final Provider<ClubSessionStore> clubSessionStoreProvider;

  private final Provider<AvailabilityStore> availabilityStoreProvider;

  private final Provider<Analytics> analyticsProvider;

  public RepoModule_ProvideAppointmentRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<AFA> afaProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<ClubSessionRepo> clubSessionRepoProvider,
      Provider<StaffAvailabilityRepo> availabilityRepoProvider,
      Provider<AppointmentStore> storeProvider,
      Provider<ClubSessionStore> clubSessionStoreProvider,
      Provider<AvailabilityStore> availabilityStoreProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.afaProvider = afaProvider;
    this.clubRepoProvider = clubRepoProvider;
    this.clubSessionRepoProvider = clubSessionRepoProvider;
    this.availabilityRepoProvider = availabilityRepoProvider;
    this.storeProvider = storeProvider;
    this.clubSessionStoreProvider = clubSessionStoreProvider;
    this.availabilityStoreProvider = availabilityStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AppointmentRepo get() {
    // Every call resolves all nine providers again, in order. An exception from any of them ends
    // get before the module method is called.
    return provideAppointmentRepo(module, afProvider.get(), afaProvider.get(), clubRepoProvider.get(), clubSessionRepoProvider.get(), availabilityRepoProvider.get(), storeProvider.get(), clubSessionStoreProvider.get(), availabilityStoreProvider.get(), analyticsProvider.get());
  }

  public static RepoModule_ProvideAppointmentRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<AFA> afaProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<ClubSessionRepo> clubSessionRepoProvider,
      Provider<StaffAvailabilityRepo> availabilityRepoProvider,
      Provider<AppointmentStore> storeProvider,
      Provider<ClubSessionStore> clubSessionStoreProvider,
      Provider<AvailabilityStore> availabilityStoreProvider,
      Provider<Analytics> analyticsProvider) {
    return new RepoModule_ProvideAppointmentRepoFactory(module, afProvider, afaProvider, clubRepoProvider, clubSessionRepoProvider, availabilityRepoProvider, storeProvider, clubSessionStoreProvider, availabilityStoreProvider, analyticsProvider);
  }

  public static AppointmentRepo provideAppointmentRepo(RepoModule instance, AF af, AFA afa,
      ClubRepo clubRepo, ClubSessionRepo clubSessionRepo, StaffAvailabilityRepo availabilityRepo,
      AppointmentStore store, ClubSessionStore clubSessionStore,
      AvailabilityStore availabilityStore, Analytics analytics) {
    // A null AppointmentRepo from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentRepo(af, afa, clubRepo, clubSessionRepo, availabilityRepo, store, clubSessionStore, availabilityStore, analytics));
  }
}
