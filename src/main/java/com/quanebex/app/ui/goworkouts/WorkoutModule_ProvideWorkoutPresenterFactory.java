/*
 * Produces a WorkoutPresenter by passing a user session, workouts repo and analytics, each fetched
 * from a provider, to the module's providePresenter. The factory holds only its module and
 * providers and keeps no result, so each get calls the module again. The static proxy builds the
 * presenter the same way for callers that pass the three values directly. On either path a null
 * presenter is rejected before it is returned.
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
public final class WorkoutModule_ProvideWorkoutPresenterFactory implements Factory<WorkoutPresenter> {
  /**
   * Supplies providePresenter; without this module the factory has no way to build a presenter.
   */
  private final WorkoutModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<WorkoutsRepo> workoutsRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public WorkoutModule_ProvideWorkoutPresenterFactory(WorkoutModule module,
      Provider<UserSession> userSessionProvider, Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WorkoutPresenter get() {
    // checkNotNullFromProvides throws if the module returns null, so callers of get never receive
    // null.
    return Preconditions.checkNotNullFromProvides(
        module.providePresenter(userSessionProvider.get(), workoutsRepoProvider.get(), analyticsProvider.get()));
  }

  public static WorkoutModule_ProvideWorkoutPresenterFactory create(WorkoutModule module,
      Provider<UserSession> userSessionProvider, Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<Analytics> analyticsProvider) {
    return new WorkoutModule_ProvideWorkoutPresenterFactory(module, userSessionProvider, workoutsRepoProvider, analyticsProvider);
  }

  public static WorkoutPresenter proxyProvideWorkoutPresenter(WorkoutModule instance,
      UserSession userSession, WorkoutsRepo workoutsRepo, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, workoutsRepo, analytics));
  }
}
