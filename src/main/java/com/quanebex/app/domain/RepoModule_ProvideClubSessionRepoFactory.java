/*
 * Assembles a ClubSessionRepo for Dagger from five inputs: an AFA, a ClubRepo, a ClubSessionStore,
 * an AppointmentStore and Analytics. get() pulls each input from its provider and forwards them
 * through the static provideClubSessionRepo, which calls RepoModule and throws if the result is
 * null. Because a ClubRepo is among the inputs, resolving this repo also resolves ClubRepo and, in
 * turn, that repo's own dependencies. This class caches no result.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideClubSessionRepoFactory implements Factory<ClubSessionRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<ClubSessionStore> storeProvider;

  private final Provider<AppointmentStore> appointmentStoreProvider;

  private final Provider<Analytics> analyticsProvider;

  public RepoModule_ProvideClubSessionRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<ClubRepo> clubRepoProvider, Provider<ClubSessionStore> storeProvider,
      Provider<AppointmentStore> appointmentStoreProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.clubRepoProvider = clubRepoProvider;
    this.storeProvider = storeProvider;
    this.appointmentStoreProvider = appointmentStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ClubSessionRepo get() {
    // Six values are gathered here: the module plus five provider results. A provider that throws
    // aborts the build before RepoModule is touched.
    return provideClubSessionRepo(module, afaProvider.get(), clubRepoProvider.get(), storeProvider.get(), appointmentStoreProvider.get(), analyticsProvider.get());
  }

  public static RepoModule_ProvideClubSessionRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<ClubSessionStore> storeProvider, Provider<AppointmentStore> appointmentStoreProvider,
      Provider<Analytics> analyticsProvider) {
    return new RepoModule_ProvideClubSessionRepoFactory(module, afaProvider, clubRepoProvider, storeProvider, appointmentStoreProvider, analyticsProvider);
  }

  public static ClubSessionRepo provideClubSessionRepo(RepoModule instance, AFA afa,
      ClubRepo clubRepo, ClubSessionStore store, AppointmentStore appointmentStore,
      Analytics analytics) {
    // The store parameter is the ClubSessionStore, passed third to match the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideClubSessionRepo(afa, clubRepo, store, appointmentStore, analytics));
  }
}
