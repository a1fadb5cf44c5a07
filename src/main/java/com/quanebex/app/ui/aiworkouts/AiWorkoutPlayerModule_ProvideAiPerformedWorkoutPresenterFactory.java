/*
 * Supplies an AiWorkoutPlayerPresenter by delegating to AiWorkoutPlayerModule.providePresenter. On
 * every call, get() pulls a session, an AI workouts repo and a coach repo from their providers. It
 * passes them with the module to the static provide method, which rejects a null result. The
 * factory caches nothing itself; DaggerAiWorkoutPlayerComponent wraps it in DoubleCheck, so one
 * presenter is built per component.
 */
package com.quanebex.app.ui.aiworkouts;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerPresenter;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AiWorkoutPlayerModule_ProvideAiPerformedWorkoutPresenterFactory implements Factory<AiWorkoutPlayerPresenter> {
  // The module instance is kept because providePresenter is an instance method called on each
  // get().
  private final AiWorkoutPlayerModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  public AiWorkoutPlayerModule_ProvideAiPerformedWorkoutPresenterFactory(
      AiWorkoutPlayerModule module, Provider<UserSession> userSessionProvider,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider, Provider<CoachRepo> coachRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.aiWorkoutsRepoProvider = aiWorkoutsRepoProvider;
    this.coachRepoProvider = coachRepoProvider;
  }

  @Override
  public AiWorkoutPlayerPresenter get() {
    // Each call resolves all three providers again, so without a caching wrapper every get() would
    // build a new presenter.
    return provideAiPerformedWorkoutPresenter(module, userSessionProvider.get(), aiWorkoutsRepoProvider.get(), coachRepoProvider.get());
  }

  public static AiWorkoutPlayerModule_ProvideAiPerformedWorkoutPresenterFactory create(
      AiWorkoutPlayerModule module, Provider<UserSession> userSessionProvider,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider, Provider<CoachRepo> coachRepoProvider) {
    return new AiWorkoutPlayerModule_ProvideAiPerformedWorkoutPresenterFactory(module, userSessionProvider, aiWorkoutsRepoProvider, coachRepoProvider);
  }

  // Static, so a component can call the module method directly without creating a factory
  // instance.
  public static AiWorkoutPlayerPresenter provideAiPerformedWorkoutPresenter(
      AiWorkoutPlayerModule instance, UserSession userSession, AiWorkoutsRepo aiWorkoutsRepo,
      CoachRepo coachRepo) {
    // checkNotNullFromProvides throws NullPointerException if providePresenter returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, aiWorkoutsRepo, coachRepo));
  }
}
