/*
 * Supplies WorkoutsLauncherPresenter to Dagger by calling WorkoutsLauncherModule.providePresenter
 * with a user session, a PumpOneRepo, a MeasurementsRepo and ExternalUtils. get() resolves the
 * four providers in that order on every call and forwards them, with the held module, to the
 * static provide method. Nothing is cached, so each call yields whatever the module returns. The
 * constructor and create only store references, and a null from the module becomes a
 * NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.PumpOneRepo;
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
public final class WorkoutsLauncherModule_ProvideWorkoutsLauncherPresenterFactory implements Factory<WorkoutsLauncherPresenter> {
  /**
   * The module is dereferenced on every get(), so it must be non-null when the factory is used.
   */
  private final WorkoutsLauncherModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<PumpOneRepo> pumpOneRepoProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<ExternalUtils> utilsProvider;

  public WorkoutsLauncherModule_ProvideWorkoutsLauncherPresenterFactory(
      WorkoutsLauncherModule module, Provider<UserSession> sessionProvider,
      Provider<PumpOneRepo> pumpOneRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider, Provider<ExternalUtils> utilsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.pumpOneRepoProvider = pumpOneRepoProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public WorkoutsLauncherPresenter get() {
    // Arguments are evaluated left to right in the order session, PumpOne repo, measurements repo,
    // utils, matching providePresenter's parameters.
    return provideWorkoutsLauncherPresenter(module, sessionProvider.get(), pumpOneRepoProvider.get(), measurementsRepoProvider.get(), utilsProvider.get());
  }

  public static WorkoutsLauncherModule_ProvideWorkoutsLauncherPresenterFactory create(
      WorkoutsLauncherModule module, Provider<UserSession> sessionProvider,
      Provider<PumpOneRepo> pumpOneRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider, Provider<ExternalUtils> utilsProvider) {
    return new WorkoutsLauncherModule_ProvideWorkoutsLauncherPresenterFactory(module, sessionProvider, pumpOneRepoProvider, measurementsRepoProvider, utilsProvider);
  }

  /**
   * The static entry point lets a caller build the presenter from dependencies it has already
   * resolved, without creating a factory.
   */
  public static WorkoutsLauncherPresenter provideWorkoutsLauncherPresenter(
      WorkoutsLauncherModule module, UserSession userSession, PumpOneRepo pumpOneRepo,
      MeasurementsRepo measurementsRepo, ExternalUtils utils) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(userSession, pumpOneRepo, measurementsRepo, utils));
  }
}
