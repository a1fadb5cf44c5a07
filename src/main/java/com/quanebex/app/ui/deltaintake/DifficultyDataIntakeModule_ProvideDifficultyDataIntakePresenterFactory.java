/*
 * Produces DifficultyDataIntakePresenter objects from DifficultyDataIntakeModule. Six providers
 * supply the session, delta intake repository, measurements repository, units repository, user
 * repository and login manager. get() resolves all six on every call and asks the module for a
 * presenter through the static providePresenter. Callers that already hold the dependencies can
 * call providePresenter directly. Nothing is cached here.
 */
package com.quanebex.app.ui.deltaintake;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.DeltaIntakeRepo;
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
public final class DifficultyDataIntakeModule_ProvideDifficultyDataIntakePresenterFactory implements Factory<DifficultyDataIntakePresenter> {
  private final DifficultyDataIntakeModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<UserUnitsRepo> userUnitsRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Only stores references, and no provider is read until get().
   */
  public DifficultyDataIntakeModule_ProvideDifficultyDataIntakePresenterFactory(
      DifficultyDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserUnitsRepo> userUnitsRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.userUnitsRepoProvider = userUnitsRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public DifficultyDataIntakePresenter get() {
    // Arguments are evaluated left to right, so the providers are queried as session, delta
    // intake, measurements, units, user, login manager, and an exception from one stops the rest.
    return providePresenter(module, sessionProvider.get(), deltaIntakeRepoProvider.get(), measurementsRepoProvider.get(), userUnitsRepoProvider.get(), userRepoProvider.get(), loginManagerProvider.get());
  }

  /**
   * Wiring depends on this positional order; each parameter has a distinct provider type, so a
   * swapped pair fails to compile instead of silently miswiring.
   */
  public static DifficultyDataIntakeModule_ProvideDifficultyDataIntakePresenterFactory create(
      DifficultyDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserUnitsRepo> userUnitsRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new DifficultyDataIntakeModule_ProvideDifficultyDataIntakePresenterFactory(module, sessionProvider, deltaIntakeRepoProvider, measurementsRepoProvider, userUnitsRepoProvider, userRepoProvider, loginManagerProvider);
  }

  public static DifficultyDataIntakePresenter providePresenter(DifficultyDataIntakeModule instance,
      UserSession session, DeltaIntakeRepo deltaIntakeRepo, MeasurementsRepo measurementsRepo,
      UserUnitsRepo userUnitsRepo, UserRepo userRepo, LoginManager loginManager) {
    // Throws NullPointerException if the module's provider method returns null, so any presenter
    // returned here is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, deltaIntakeRepo, measurementsRepo, userUnitsRepo, userRepo, loginManager));
  }
}
