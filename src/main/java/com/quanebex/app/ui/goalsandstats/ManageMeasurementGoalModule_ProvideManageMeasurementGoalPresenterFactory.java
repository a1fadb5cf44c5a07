/*
 * Supplies ManageMeasurementGoalPresenter instances to the dependency graph by holding the module
 * and five providers. On each get() it pulls a value from every provider and passes them all to
 * the module's providePresenter. The static provide method can also be called directly with ready
 * values. It checks the module's result for null, so a null presenter fails at once instead of
 * later in the screen.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.MeasurementGoalRepo;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.utils.ExternalUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ManageMeasurementGoalModule_ProvideManageMeasurementGoalPresenterFactory implements Factory<ManageMeasurementGoalPresenter> {
  /**
   * Module whose providePresenter builds the presenter; it is held so get() can call it again on
   * every request.
   */
  private final ManageMeasurementGoalModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ExternalUtils> utilsProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<MeasurementGoalRepo> goalRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  public ManageMeasurementGoalModule_ProvideManageMeasurementGoalPresenterFactory(
      ManageMeasurementGoalModule module, Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider, Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<MeasurementGoalRepo> goalRepoProvider, Provider<UserRepo> userRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.utilsProvider = utilsProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.goalRepoProvider = goalRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  /**
   * Static creation point that does the same as the constructor and keeps no extra state.
   */
  public static ManageMeasurementGoalModule_ProvideManageMeasurementGoalPresenterFactory create(
      ManageMeasurementGoalModule module, Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider, Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<MeasurementGoalRepo> goalRepoProvider, Provider<UserRepo> userRepoProvider) {
    return new ManageMeasurementGoalModule_ProvideManageMeasurementGoalPresenterFactory(module, sessionProvider, utilsProvider, measurementsRepoProvider, goalRepoProvider, userRepoProvider);
  }

  /**
   * Static so that a component already holding the five dependencies can skip the providers
   * entirely.
   */
  public static ManageMeasurementGoalPresenter provideManageMeasurementGoalPresenter(
      ManageMeasurementGoalModule instance, UserSession session, ExternalUtils utils,
      MeasurementsRepo measurementsRepo, MeasurementGoalRepo goalRepo, UserRepo userRepo) {
    // checkNotNullFromProvides throws NullPointerException when providePresenter returns null, so
    // a missing presenter is reported at creation time.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, utils, measurementsRepo, goalRepo, userRepo));
  }

  @Override
  public ManageMeasurementGoalPresenter get() {
    // Every provider is queried on each call, in argument order, and nothing is cached here.
    // Whether the presenter shares its dependencies therefore depends on how those providers are
    // scoped.
    return provideManageMeasurementGoalPresenter(module, sessionProvider.get(), utilsProvider.get(), measurementsRepoProvider.get(), goalRepoProvider.get(), userRepoProvider.get());
  }
}
