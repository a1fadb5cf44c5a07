/*
 * Supplies ExperienceLevelDataIntakePresenter from ExperienceDataIntakeModule, which takes a user
 * session and a delta intake repository. get() reads both providers and calls the static
 * providePresenter on every invocation, with no caching.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExperienceDataIntakeModule_ProvideExperienceLevelDataIntakePresenterFactory implements Factory<ExperienceLevelDataIntakePresenter> {
  private final ExperienceDataIntakeModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  public ExperienceDataIntakeModule_ProvideExperienceLevelDataIntakePresenterFactory(
      ExperienceDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
  }

  @Override
  public ExperienceLevelDataIntakePresenter get() {
    // Each call resolves both providers again, session before repository.
    return providePresenter(module, sessionProvider.get(), deltaIntakeRepoProvider.get());
  }

  /**
   * Same as calling the constructor; no check is made here, so a null module only fails later,
   * when get() calls into it.
   */
  public static ExperienceDataIntakeModule_ProvideExperienceLevelDataIntakePresenterFactory create(
      ExperienceDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    return new ExperienceDataIntakeModule_ProvideExperienceLevelDataIntakePresenterFactory(module, sessionProvider, deltaIntakeRepoProvider);
  }

  /**
   * Named providePresenter here but forwards to the module's provideExperiencePresenter, so
   * renaming the module method means updating this call.
   */
  public static ExperienceLevelDataIntakePresenter providePresenter(
      ExperienceDataIntakeModule instance, UserSession session, DeltaIntakeRepo deltaIntakeRepo) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideExperiencePresenter(session, deltaIntakeRepo));
  }
}
