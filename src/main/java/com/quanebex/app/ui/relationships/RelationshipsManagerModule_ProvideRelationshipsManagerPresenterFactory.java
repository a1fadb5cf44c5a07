/*
 * Builds a RelationshipsManagerPresenter by calling the module's providePresenter with a
 * UserSession and a CoachRepo. get() reads both providers only when it runs, session first, and
 * forwards them to the static providePresenter. That method rejects a null result. No presenter is
 * kept here; DaggerRelationshipsManagerComponent wraps the factory in DoubleCheck so one component
 * reuses one presenter.
 */
package com.quanebex.app.ui.relationships;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CoachRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelationshipsManagerModule_ProvideRelationshipsManagerPresenterFactory implements Factory<RelationshipsManagerPresenter> {
  /**
   * Module that creates the presenter; held without a null check.
   */
  private final RelationshipsManagerModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  public RelationshipsManagerModule_ProvideRelationshipsManagerPresenterFactory(
      RelationshipsManagerModule module, Provider<UserSession> sessionProvider,
      Provider<CoachRepo> coachRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.coachRepoProvider = coachRepoProvider;
  }

  @Override
  public RelationshipsManagerPresenter get() {
    // Dependencies are resolved per call, not at construction, so creating the factory has no
    // effect on the user component.
    return providePresenter(module, sessionProvider.get(), coachRepoProvider.get());
  }

  public static RelationshipsManagerModule_ProvideRelationshipsManagerPresenterFactory create(
      RelationshipsManagerModule module, Provider<UserSession> sessionProvider,
      Provider<CoachRepo> coachRepoProvider) {
    return new RelationshipsManagerModule_ProvideRelationshipsManagerPresenterFactory(module, sessionProvider, coachRepoProvider);
  }

  public static RelationshipsManagerPresenter providePresenter(RelationshipsManagerModule instance,
      UserSession session, CoachRepo coachRepo) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, coachRepo));
  }
}
