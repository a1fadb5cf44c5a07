/*
 * Supplies WorkoutsGoalSelectorPresenter instances to Dagger by delegating to
 * WorkoutsGoalModule.providePresenter. Each get() pulls one value from each of its four providers,
 * in session, repo, measurements, utils order. It passes them, with the held module, to the static
 * provide method, which can also be called directly when the caller already has the dependencies.
 * A null result from the module fails fast through Preconditions.checkNotNullFromProvides. Nothing
 * is cached here, so every get() asks the module again.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.LegacyWorkoutsRepo;
import com.quanebex.app.domain.MeasurementsRepo;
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
public final class WorkoutsGoalModule_ProvideWorkoutsGoalSelectorPresenterFactory implements Factory<WorkoutsGoalSelectorPresenter> {
  /**
   * Module whose providePresenter builds the presenter; it is kept so that get() can call it on
   * every request.
   */
  private final WorkoutsGoalModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<LegacyWorkoutsRepo> repoProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<ExternalUtils> utilsProvider;

  public WorkoutsGoalModule_ProvideWorkoutsGoalSelectorPresenterFactory(WorkoutsGoalModule module,
      Provider<UserSession> sessionProvider, Provider<LegacyWorkoutsRepo> repoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider, Provider<ExternalUtils> utilsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public WorkoutsGoalSelectorPresenter get() {
    // Providers are resolved on each call, so every presenter is built from whatever those
    // providers hand out at that moment.
    return provideWorkoutsGoalSelectorPresenter(module, sessionProvider.get(), repoProvider.get(), measurementsRepoProvider.get(), utilsProvider.get());
  }

  public static WorkoutsGoalModule_ProvideWorkoutsGoalSelectorPresenterFactory create(
      WorkoutsGoalModule module, Provider<UserSession> sessionProvider,
      Provider<LegacyWorkoutsRepo> repoProvider, Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<ExternalUtils> utilsProvider) {
    return new WorkoutsGoalModule_ProvideWorkoutsGoalSelectorPresenterFactory(module, sessionProvider, repoProvider, measurementsRepoProvider, utilsProvider);
  }

  public static WorkoutsGoalSelectorPresenter provideWorkoutsGoalSelectorPresenter(
      WorkoutsGoalModule module, UserSession userSession, LegacyWorkoutsRepo workoutsRepo,
      MeasurementsRepo measurementsRepo, ExternalUtils utils) {
    // checkNotNullFromProvides throws NullPointerException if providePresenter returns null, so a
    // null never leaves this method.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(userSession, workoutsRepo, measurementsRepo, utils));
  }
}
