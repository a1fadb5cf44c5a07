/*
 * Builds a WorkoutPlayerPresenter by handing a workouts repo, user session and analytics, in that
 * order, to the module's providePresenter. get fetches all three from providers and calls the
 * module on every request, keeping nothing between calls. The static proxy skips the providers and
 * takes the values as arguments. Both paths throw rather than return a null presenter.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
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
public final class WorkoutPlayerModule_ProvideWorkoutPlayerPresenterFactory implements Factory<WorkoutPlayerPresenter> {
  private final WorkoutPlayerModule module;

  private final Provider<WorkoutsRepo> workoutsRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public WorkoutPlayerModule_ProvideWorkoutPlayerPresenterFactory(WorkoutPlayerModule module,
      Provider<WorkoutsRepo> workoutsRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WorkoutPlayerPresenter get() {
    // The repo is fetched first, then the session, then analytics. The workout and
    // workout-complete factories pass the session first instead.
    return Preconditions.checkNotNullFromProvides(
        module.providePresenter(workoutsRepoProvider.get(), userSessionProvider.get(), analyticsProvider.get()));
  }

  public static WorkoutPlayerModule_ProvideWorkoutPlayerPresenterFactory create(WorkoutPlayerModule module,
      Provider<WorkoutsRepo> workoutsRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<Analytics> analyticsProvider) {
    return new WorkoutPlayerModule_ProvideWorkoutPlayerPresenterFactory(module, workoutsRepoProvider, userSessionProvider, analyticsProvider);
  }

  /**
   * Same construction and null check as get, for callers that already hold the three values.
   */
  public static WorkoutPlayerPresenter proxyProvideWorkoutPlayerPresenter(WorkoutPlayerModule instance,
      WorkoutsRepo workoutsRepo, UserSession userSession, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(workoutsRepo, userSession, analytics));
  }
}
