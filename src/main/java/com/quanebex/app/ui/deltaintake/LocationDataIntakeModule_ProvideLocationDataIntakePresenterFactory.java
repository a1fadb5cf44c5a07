/*
 * Builds a LocationDataIntakePresenter by pulling a UserSession and a DeltaIntakeRepo from their
 * providers and passing them to the module's providePresenter. The instance get() path and the
 * static path end in the same null check, and no result is kept between calls.
 */
package com.quanebex.app.ui.deltaintake;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.DeltaIntakeRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A {@link Factory} generated from
 * {@link LocationDataIntakeModule#providePresenter(UserSession, DeltaIntakeRepo)}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationDataIntakeModule_ProvideLocationDataIntakePresenterFactory implements Factory<LocationDataIntakePresenter> {
  private final LocationDataIntakeModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<DeltaIntakeRepo> repoProvider;

  public LocationDataIntakeModule_ProvideLocationDataIntakePresenterFactory(
      LocationDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public LocationDataIntakePresenter get() {
    // Both providers are asked afresh on every call, session before repo, since Java evaluates
    // arguments left to right. Any caching has to come from a wrapper around this factory.
    return provideLocationDataIntakePresenter(module, sessionProvider.get(), repoProvider.get());
  }

  public static LocationDataIntakeModule_ProvideLocationDataIntakePresenterFactory create(
      LocationDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> repoProvider) {
    return new LocationDataIntakeModule_ProvideLocationDataIntakePresenterFactory(module, sessionProvider, repoProvider);
  }

  public static LocationDataIntakePresenter provideLocationDataIntakePresenter(
      LocationDataIntakeModule instance, UserSession session, DeltaIntakeRepo repo) {
    // A null from providePresenter throws NullPointerException here instead of reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo));
  }
}
