/*
 * Turns the details module's providePresenter method into a Factory. get() reads a repo and a
 * session from their providers and hands them, with the module, to the static provide method,
 * which calls providePresenter and refuses a null result. The factory caches nothing, so each
 * get() calls the module again; the component wraps it when a single presenter is needed.
 */
package com.quanebex.app.ui.aiworkouts.finished.details;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutCompletedDetailsModule_ProvideAiWorkoutCompletedDetailsPresenterFactory implements Factory<AiWorkoutCompletedDetailsPresenter> {
  private final AiWorkoutCompletedDetailsModule module;

  private final Provider<AiWorkoutsRepo> repoProvider;

  private final Provider<UserSession> sessionProvider;

  public AiWorkoutCompletedDetailsModule_ProvideAiWorkoutCompletedDetailsPresenterFactory(
      AiWorkoutCompletedDetailsModule module, Provider<AiWorkoutsRepo> repoProvider,
      Provider<UserSession> sessionProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AiWorkoutCompletedDetailsPresenter get() {
    // The repo is requested before the session, and both are requested anew on each call.
    return provideAiWorkoutCompletedDetailsPresenter(module, repoProvider.get(), sessionProvider.get());
  }

  public static AiWorkoutCompletedDetailsModule_ProvideAiWorkoutCompletedDetailsPresenterFactory create(
      AiWorkoutCompletedDetailsModule module, Provider<AiWorkoutsRepo> repoProvider,
      Provider<UserSession> sessionProvider) {
    return new AiWorkoutCompletedDetailsModule_ProvideAiWorkoutCompletedDetailsPresenterFactory(module, repoProvider, sessionProvider);
  }

  public static AiWorkoutCompletedDetailsPresenter provideAiWorkoutCompletedDetailsPresenter(
      AiWorkoutCompletedDetailsModule instance, AiWorkoutsRepo repo, UserSession session) {
    // A null from providePresenter throws a NullPointerException here rather than reaching the
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo, session));
  }
}
