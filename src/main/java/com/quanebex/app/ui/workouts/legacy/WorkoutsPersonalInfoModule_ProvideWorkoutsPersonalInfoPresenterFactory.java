/*
 * Supplies WorkoutsPersonalInfoPresenter by calling WorkoutsPersonalInfoModule.providePresenter
 * with five dependencies: the user session, LoginManager, UserRepo, MeasurementsRepo and
 * UserUnitsRepo. The constructor and create only store the module and providers. Each get()
 * resolves all five providers in that fixed order and passes them through the static provide
 * method, which can also be used directly with resolved values. The result is checked by
 * Preconditions.checkNotNullFromProvides, so a null presenter surfaces as a NullPointerException
 * at provision time. No value is cached between calls.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.UserUnitsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WorkoutsPersonalInfoModule_ProvideWorkoutsPersonalInfoPresenterFactory implements Factory<WorkoutsPersonalInfoPresenter> {
  private final WorkoutsPersonalInfoModule module;

  private final Provider<UserSession> sessionProvider;

  /**
   * This is the only presenter factory here that takes a LoginManager, which comes from the auth
   * package rather than domain.
   */
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  /**
   * The units repository is resolved on each get() together with the others, so every presenter
   * sees the provider's current value.
   */
  private final Provider<UserUnitsRepo> userUnitsRepoProvider;

  public WorkoutsPersonalInfoModule_ProvideWorkoutsPersonalInfoPresenterFactory(
      WorkoutsPersonalInfoModule module, Provider<UserSession> sessionProvider,
      Provider<LoginManager> loginManagerProvider, Provider<UserRepo> userRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserUnitsRepo> userUnitsRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.userUnitsRepoProvider = userUnitsRepoProvider;
  }

  @Override
  public WorkoutsPersonalInfoPresenter get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order session,
    // login manager, user repo, measurements, units.
    return provideWorkoutsPersonalInfoPresenter(module, sessionProvider.get(), loginManagerProvider.get(), userRepoProvider.get(), measurementsRepoProvider.get(), userUnitsRepoProvider.get());
  }

  public static WorkoutsPersonalInfoModule_ProvideWorkoutsPersonalInfoPresenterFactory create(
      WorkoutsPersonalInfoModule module, Provider<UserSession> sessionProvider,
      Provider<LoginManager> loginManagerProvider, Provider<UserRepo> userRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserUnitsRepo> userUnitsRepoProvider) {
    return new WorkoutsPersonalInfoModule_ProvideWorkoutsPersonalInfoPresenterFactory(module, sessionProvider, loginManagerProvider, userRepoProvider, measurementsRepoProvider, userUnitsRepoProvider);
  }

  public static WorkoutsPersonalInfoPresenter provideWorkoutsPersonalInfoPresenter(
      WorkoutsPersonalInfoModule module, UserSession userSession, LoginManager loginManager,
      UserRepo userRepo, MeasurementsRepo measurementsRepo, UserUnitsRepo userUnitsRepo) {
    // A null from the module throws NullPointerException instead of being returned to the caller.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(userSession, loginManager, userRepo, measurementsRepo, userUnitsRepo));
  }
}
