/*
 * Produces a FreePassPresenter by fetching a ClubRepo and an Analytics instance from their
 * providers and passing them to FreePassModule.providePresenter. get() goes through the static
 * proxy, so the same null check applies on every path. The factory holds only the module and two
 * providers, and each get() returns whatever the module produces. The single-instance behaviour
 * comes from the DoubleCheck wrapper in the component.
 */
package com.quanebex.app.ui.club.freepass;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.ClubRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FreePassModule_ProvideFreePassPresenterFactory implements Factory<FreePassPresenter> {
  private final FreePassModule module;

  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public FreePassModule_ProvideFreePassPresenterFactory(FreePassModule module,
      Provider<ClubRepo> clubRepoProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.clubRepoProvider = clubRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FreePassPresenter get() {
    // The providers are queried in argument order, clubRepo before analytics, on every call.
    return proxyProvideFreePassPresenter(module, clubRepoProvider.get(), analyticsProvider.get());
  }

  public static FreePassModule_ProvideFreePassPresenterFactory create(FreePassModule module,
      Provider<ClubRepo> clubRepoProvider, Provider<Analytics> analyticsProvider) {
    return new FreePassModule_ProvideFreePassPresenterFactory(module, clubRepoProvider, analyticsProvider);
  }

  public static FreePassPresenter proxyProvideFreePassPresenter(FreePassModule instance,
      ClubRepo clubRepo, Analytics analytics) {
    // Throws NullPointerException if providePresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(clubRepo, analytics));
  }
}
