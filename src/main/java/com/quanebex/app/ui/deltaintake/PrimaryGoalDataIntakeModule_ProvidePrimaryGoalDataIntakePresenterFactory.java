/*
 * Produces a PrimaryGoalDataIntakePresenter from a UserSession and a DeltaIntakeRepo through the
 * module's providePresenter. get() resolves both providers and then defers to the static method,
 * which the owning component may also call with values it already has.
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
 * {@link PrimaryGoalDataIntakeModule#providePresenter(UserSession, DeltaIntakeRepo)}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrimaryGoalDataIntakeModule_ProvidePrimaryGoalDataIntakePresenterFactory implements Factory<PrimaryGoalDataIntakePresenter> {
  /**
   * Held only to receive the providePresenter call; the factory has no other state beyond the two
   * providers.
   */
  private final PrimaryGoalDataIntakeModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<DeltaIntakeRepo> repoProvider;

  public PrimaryGoalDataIntakeModule_ProvidePrimaryGoalDataIntakePresenterFactory(
      PrimaryGoalDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public PrimaryGoalDataIntakePresenter get() {
    // No memoising happens here: two get() calls fetch two sessions and two repos and build two
    // presenters, unless the module returns a shared object.
    return providePrimaryGoalDataIntakePresenter(module, sessionProvider.get(), repoProvider.get());
  }

  public static PrimaryGoalDataIntakeModule_ProvidePrimaryGoalDataIntakePresenterFactory create(
      PrimaryGoalDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> repoProvider) {
    return new PrimaryGoalDataIntakeModule_ProvidePrimaryGoalDataIntakePresenterFactory(module, sessionProvider, repoProvider);
  }

  public static PrimaryGoalDataIntakePresenter providePrimaryGoalDataIntakePresenter(
      PrimaryGoalDataIntakeModule instance, UserSession session, DeltaIntakeRepo repo) {
    // The null check turns a null module result into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo));
  }
}
