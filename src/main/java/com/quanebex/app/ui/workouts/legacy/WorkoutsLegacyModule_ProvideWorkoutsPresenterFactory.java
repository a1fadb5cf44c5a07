/*
 * Supplies WorkoutsPresenter by delegating to WorkoutsLegacyModule.providePresenter with a user
 * session, a LegacyWorkoutsRepo and ExternalUtils. get() resolves those three providers afresh on
 * each call and passes them, with the stored module, to the static provide method. That method
 * rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.LegacyWorkoutsRepo;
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
public final class WorkoutsLegacyModule_ProvideWorkoutsPresenterFactory implements Factory<WorkoutsPresenter> {
  private final WorkoutsLegacyModule module;

  private final Provider<UserSession> sessionProvider;

  /**
   * LegacyWorkoutsRepo is the only repository this presenter receives; no measurements repo is
   * passed in.
   */
  private final Provider<LegacyWorkoutsRepo> repoProvider;

  private final Provider<ExternalUtils> utilsProvider;

  public WorkoutsLegacyModule_ProvideWorkoutsPresenterFactory(WorkoutsLegacyModule module,
      Provider<UserSession> sessionProvider, Provider<LegacyWorkoutsRepo> repoProvider,
      Provider<ExternalUtils> utilsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public WorkoutsPresenter get() {
    // Each call goes through the module again, so two get() calls mean two module invocations.
    return provideWorkoutsPresenter(module, sessionProvider.get(), repoProvider.get(), utilsProvider.get());
  }

  public static WorkoutsLegacyModule_ProvideWorkoutsPresenterFactory create(
      WorkoutsLegacyModule module, Provider<UserSession> sessionProvider,
      Provider<LegacyWorkoutsRepo> repoProvider, Provider<ExternalUtils> utilsProvider) {
    return new WorkoutsLegacyModule_ProvideWorkoutsPresenterFactory(module, sessionProvider, repoProvider, utilsProvider);
  }

  public static WorkoutsPresenter provideWorkoutsPresenter(WorkoutsLegacyModule module,
      UserSession userSession, LegacyWorkoutsRepo workoutsRepo, ExternalUtils utils) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(userSession, workoutsRepo, utils));
  }
}
