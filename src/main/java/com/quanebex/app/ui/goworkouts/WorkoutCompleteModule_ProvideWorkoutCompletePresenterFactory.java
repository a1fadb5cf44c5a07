/*
 * Creates a WorkoutCompletePresenter by passing a user session, workouts repo and analytics, each
 * taken from a provider, to the module's providePresenter. get repeats the provider lookups and
 * the module call every time and caches nothing. The static proxy does the same with values handed
 * in. On both paths a null from the module becomes an exception.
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
public final class WorkoutCompleteModule_ProvideWorkoutCompletePresenterFactory implements Factory<WorkoutCompletePresenter> {
  private final WorkoutCompleteModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<WorkoutsRepo> workoutsRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public WorkoutCompleteModule_ProvideWorkoutCompletePresenterFactory(
      WorkoutCompleteModule module, Provider<UserSession> userSessionProvider,
      Provider<WorkoutsRepo> workoutsRepoProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WorkoutCompletePresenter get() {
    // The arguments go in the order session, repo, analytics, matching the module method's
    // parameters. The get calls run in that same order.
    return Preconditions.checkNotNullFromProvides(
        module.providePresenter(userSessionProvider.get(), workoutsRepoProvider.get(), analyticsProvider.get()));
  }

  public static WorkoutCompleteModule_ProvideWorkoutCompletePresenterFactory create(WorkoutCompleteModule module,
      Provider<UserSession> userSessionProvider, Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<Analytics> analyticsProvider) {
    return new WorkoutCompleteModule_ProvideWorkoutCompletePresenterFactory(module, userSessionProvider, workoutsRepoProvider, analyticsProvider);
  }

  /**
   * Skips the providers entirely but keeps the same null check on the module's result.
   */
  public static WorkoutCompletePresenter proxyProvideWorkoutCompletePresenter(
      WorkoutCompleteModule instance, UserSession userSession, WorkoutsRepo workoutsRepo,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, workoutsRepo, analytics));
  }
}
