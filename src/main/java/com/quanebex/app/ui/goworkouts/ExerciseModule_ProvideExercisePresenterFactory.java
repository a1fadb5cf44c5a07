/*
 * Builds an ExercisePresenter by fetching a workouts repo, coach repo, user session and analytics
 * from providers and passing them to the module's provideExercisePresenter. get calls the module
 * on every request and keeps no result. The static proxy method does the same with values passed
 * in directly. Both paths reject a null result from the module through Preconditions.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.domain.WorkoutsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExerciseModule_ProvideExercisePresenterFactory implements Factory<ExercisePresenter> {
  /**
   * The module instance whose provides method actually constructs the presenter.
   */
  private final ExerciseModule module;

  private final Provider<WorkoutsRepo> workoutsRepoProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public ExerciseModule_ProvideExercisePresenterFactory(ExerciseModule module,
      Provider<WorkoutsRepo> workoutsRepoProvider, Provider<CoachRepo> coachRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.coachRepoProvider = coachRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ExercisePresenter get() {
    // The four get calls run left to right in argument order. If the module returns null,
    // checkNotNullFromProvides throws instead of passing null on.
    return Preconditions.checkNotNullFromProvides(
        module.provideExercisePresenter(workoutsRepoProvider.get(), coachRepoProvider.get(), userSessionProvider.get(), analyticsProvider.get()));
  }

  public static ExerciseModule_ProvideExercisePresenterFactory create(ExerciseModule module,
      Provider<WorkoutsRepo> workoutsRepoProvider, Provider<CoachRepo> coachRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<Analytics> analyticsProvider) {
    return new ExerciseModule_ProvideExercisePresenterFactory(module, workoutsRepoProvider, coachRepoProvider, userSessionProvider, analyticsProvider);
  }

  /**
   * Gives the same construction and null check for callers that already hold all four
   * dependencies.
   */
  public static ExercisePresenter proxyProvideExercisePresenter(ExerciseModule instance,
      WorkoutsRepo workoutsRepo, CoachRepo coachRepo, UserSession userSession,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideExercisePresenter(workoutsRepo, coachRepo, userSession, analytics));
  }
}
