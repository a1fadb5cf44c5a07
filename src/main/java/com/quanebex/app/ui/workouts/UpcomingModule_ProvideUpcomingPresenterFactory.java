/*
 * Produces an UpcomingPresenter through UpcomingModule.providePresenter from a user session,
 * workouts and coach repositories, analytics, external utils, a delta intake repository and an AI
 * workouts repository. The factory stores the module and seven providers; get() resolves them left
 * to right and routes them through the static provideUpcomingPresenter, which rejects a null
 * presenter. No caching happens here; DaggerUpcomingComponent wraps the factory in DoubleCheck.
 */
package com.quanebex.app.ui.workouts;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.utils.ExternalUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpcomingModule_ProvideUpcomingPresenterFactory implements Factory<UpcomingPresenter> {
  /**
   * Stored as given; a null module only fails when get() invokes it.
   */
  private final UpcomingModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<WorkoutsRepo> workoutsRepoProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ExternalUtils> externalUtilsProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  private final Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

  public UpcomingModule_ProvideUpcomingPresenterFactory(UpcomingModule module,
      Provider<UserSession> userSessionProvider, Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<CoachRepo> coachRepoProvider, Provider<Analytics> analyticsProvider,
      Provider<ExternalUtils> externalUtilsProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.coachRepoProvider = coachRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.externalUtilsProvider = externalUtilsProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
    this.aiWorkoutsRepoProvider = aiWorkoutsRepoProvider;
  }

  /**
   * Every call resolves all seven providers again and asks the module for a new presenter; if,
   * say, the coach repository provider throws, the later four providers are not called.
   */
  @Override
  public UpcomingPresenter get() {
    return provideUpcomingPresenter(module, userSessionProvider.get(), workoutsRepoProvider.get(), coachRepoProvider.get(), analyticsProvider.get(), externalUtilsProvider.get(), deltaIntakeRepoProvider.get(), aiWorkoutsRepoProvider.get());
  }

  /**
   * Static form of the constructor, called by DaggerUpcomingComponent during initialize.
   */
  public static UpcomingModule_ProvideUpcomingPresenterFactory create(UpcomingModule module,
      Provider<UserSession> userSessionProvider, Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<CoachRepo> coachRepoProvider, Provider<Analytics> analyticsProvider,
      Provider<ExternalUtils> externalUtilsProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider) {
    return new UpcomingModule_ProvideUpcomingPresenterFactory(module, userSessionProvider, workoutsRepoProvider, coachRepoProvider, analyticsProvider, externalUtilsProvider, deltaIntakeRepoProvider, aiWorkoutsRepoProvider);
  }

  /**
   * Static entry point for callers that already hold all seven instances. The parameter order must
   * match providePresenter; the module's result passes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static UpcomingPresenter provideUpcomingPresenter(UpcomingModule instance,
      UserSession userSession, WorkoutsRepo workoutsRepo, CoachRepo coachRepo,
      Analytics analytics, ExternalUtils externalUtils, DeltaIntakeRepo deltaIntakeRepo,
      AiWorkoutsRepo aiWorkoutsRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, workoutsRepo, coachRepo, analytics, externalUtils, deltaIntakeRepo, aiWorkoutsRepo));
  }
}
