/*
 * Creates EvoltScanResultsPresenter instances through EvoltScanResultsModule.providePresenter.
 * get() resolves the session, repository and analytics from their providers on every call and
 * passes them to the module. Any caching must come from a wrapper such as DoubleCheck, as used by
 * the component.
 */
package com.quanebex.app.ui.evolt;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.EvoltRepo;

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
public final class EvoltScanResultsModule_ProvideEvoltScanResultsPresenterFactory implements Factory<EvoltScanResultsPresenter> {
  private final EvoltScanResultsModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<EvoltRepo> repoProvider;

  private final Provider<Analytics> analyticsProvider;

  public EvoltScanResultsModule_ProvideEvoltScanResultsPresenterFactory(
      EvoltScanResultsModule module, Provider<UserSession> sessionProvider,
      Provider<EvoltRepo> repoProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  // This factory keeps no result: each call resolves all three providers again and asks the module
  // for a new presenter.
  @Override
  public EvoltScanResultsPresenter get() {
    // Providers are resolved in order session, repository, analytics. If one throws, the later
    // ones are not queried.
    return provideEvoltScanResultsPresenter(module, sessionProvider.get(), repoProvider.get(), analyticsProvider.get());
  }

  public static EvoltScanResultsModule_ProvideEvoltScanResultsPresenterFactory create(
      EvoltScanResultsModule module, Provider<UserSession> sessionProvider,
      Provider<EvoltRepo> repoProvider, Provider<Analytics> analyticsProvider) {
    return new EvoltScanResultsModule_ProvideEvoltScanResultsPresenterFactory(module, sessionProvider, repoProvider, analyticsProvider);
  }

  // Static, so a caller holding the actual values can build a presenter without creating a
  // factory. A null from the module throws NullPointerException instead of reaching the fragment.
  public static EvoltScanResultsPresenter provideEvoltScanResultsPresenter(
      EvoltScanResultsModule instance, UserSession session, EvoltRepo repo, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo, analytics));
  }
}
